/*
 * Stores the user with saveUserInfo and reads back the most recent with getSavedUserInfo; since
 * saving always inserts, the newest row wins.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.entity.UserInfo;

import java.util.List;

/**
 * The signed-in user kept in tb_UserInfo: one row, replaced on each sign-in.
 */
public class UserInfoDao extends BaseDao<UserInfo> {

    public UserInfoDao(Context context) {
        super(context, UserInfo.class);
    }

    /**
     * The last saved user, or null when none is saved or the query fails.
     */
    public UserInfo getSavedUserInfo() {
        try {
            // Descending _id with limit 1 picks the highest generated key, which is the latest
            // insert.
            List<UserInfo> list = dao.queryBuilder().orderBy("_id", false).limit(1L).query();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inserts the user as a new row (a fresh local key each time).
     */
    public void saveUserInfo(UserInfo userInfo) {
        try {
            // Nothing here deletes earlier rows, so each save adds one.
            dao.create(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
