package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.LiveScoreInfo;

import com.j256.ormlite.dao.Dao;

/**
 * Rows of tb_LiveScoreInfo, cleared when another user signs in.
 */
public class LiveScoreInfoDao {
    private DatabaseHelper databaseHelper;
    private Dao<LiveScoreInfo, Integer> dao;

    public LiveScoreInfoDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(LiveScoreInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Deletes every row. */
    public void clear() {
        try {
            dao.deleteBuilder().delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
