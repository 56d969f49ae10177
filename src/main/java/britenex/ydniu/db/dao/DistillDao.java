/*
 * Table access for Distill rows; clear forwards to the inherited deleteAll, which prints rather
 * than throws on failure.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.entity.Distill;

/**
 * Rows of tb_Distill, cleared when another user signs in.
 */
public class DistillDao extends BaseDao<Distill> {

    public DistillDao(Context context) {
        super(context, Distill.class);
    }

    /** Deletes every row. */
    public void clear() {
        deleteAll();
    }
}
