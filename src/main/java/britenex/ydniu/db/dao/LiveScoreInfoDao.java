/*
 * Table access for LiveScoreInfo rows via the inherited Dao; clear is only a named alias for
 * BaseDao's deleteAll.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.entity.LiveScoreInfo;

/**
 * Rows of tb_LiveScoreInfo, cleared when another user signs in.
 */
public class LiveScoreInfoDao extends BaseDao<LiveScoreInfo> {

    public LiveScoreInfoDao(Context context) {
        super(context, LiveScoreInfo.class);
    }

    /** Deletes every row. */
    public void clear() {
        deleteAll();
    }
}
