/*
 * Table access for AccountDetail rows through the inherited ORMLite Dao; clear adds nothing beyond
 * BaseDao's deleteAll.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.entity.AccountDetail;

/**
 * Rows of tb_AccountDetail, cleared when another user signs in.
 */
public class AccountDetailDao extends BaseDao<AccountDetail> {

    public AccountDetailDao(Context context) {
        super(context, AccountDetail.class);
    }

    /** Deletes every row. */
    public void clear() {
        deleteAll();
    }
}
