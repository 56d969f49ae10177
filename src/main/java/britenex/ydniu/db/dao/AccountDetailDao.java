package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.AccountDetail;

import com.j256.ormlite.dao.Dao;

/**
 * Rows of tb_AccountDetail, cleared when another user signs in.
 */
public class AccountDetailDao {
    private DatabaseHelper databaseHelper;
    private Dao<AccountDetail, Integer> dao;

    public AccountDetailDao(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            dao = databaseHelper.getDao(AccountDetail.class);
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
