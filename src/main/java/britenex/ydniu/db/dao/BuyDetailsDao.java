/*
 * Table access for BuyDetails rows through the inherited Dao; clear only forwards to deleteAll,
 * whose errors are printed, not thrown.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.entity.BuyDetails;

/**
 * Rows of tb_BuyDetails, cleared when another user signs in.
 */
public class BuyDetailsDao extends BaseDao<BuyDetails> {

    public BuyDetailsDao(Context context) {
        super(context, BuyDetails.class);
    }

    /** Deletes every row. */
    public void clear() {
        deleteAll();
    }
}
