package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.Chase;

import com.j256.ormlite.dao.Dao;

/**
 * Rows of tb_Chase, cleared when another user signs in.
 */
public class ChaseDao {
    private DatabaseHelper databaseHelper;
    private Dao<Chase, Integer> dao;

    public ChaseDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(Chase.class);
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
