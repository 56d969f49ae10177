/*
 * Table access for Chase rows through the inherited Dao; clear just forwards to deleteAll in
 * BaseDao.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.entity.Chase;

/**
 * Rows of tb_Chase, cleared when another user signs in.
 */
public class ChaseDao extends BaseDao<Chase> {

    public ChaseDao(Context context) {
        super(context, Chase.class);
    }

    /** Deletes every row. */
    public void clear() {
        deleteAll();
    }
}
