package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.UserInfo;

import com.j256.ormlite.dao.Dao;

import java.util.List;

/**
 * The signed-in user kept in tb_UserInfo: one row, replaced on each sign-in.
 */
public class UserInfoDao {
    private DatabaseHelper databaseHelper;
    private Dao<UserInfo, Integer> dao;

    public UserInfoDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The last saved user, or null when none is saved or the query fails.
     */
    public UserInfo getSavedUserInfo() {
        try {
            List<UserInfo> list = dao.queryBuilder().orderBy("_id", false).limit(1L).query();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void deleteAll() {
        try {
            dao.deleteBuilder().delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the user as a new row (a fresh local key each time).
     */
    public void saveUserInfo(UserInfo userInfo) {
        try {
            dao.create(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
