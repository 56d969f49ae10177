package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.BuyDetails;

import com.j256.ormlite.dao.Dao;

/**
 * Rows of tb_BuyDetails, cleared when another user signs in.
 */
public class BuyDetailsDao {
    private DatabaseHelper databaseHelper;
    private Dao<BuyDetails, Integer> dao;

    public BuyDetailsDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(BuyDetails.class);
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
