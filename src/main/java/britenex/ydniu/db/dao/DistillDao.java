package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.Distill;

import com.j256.ormlite.dao.Dao;

/**
 * Rows of tb_Distill, cleared when another user signs in.
 */
public class DistillDao {
    private DatabaseHelper databaseHelper;
    private Dao<Distill, Integer> dao;

    public DistillDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(Distill.class);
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
