/*
 * Uses only the inherited BaseDao methods on TalkModule rows, adding no queries.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.entity.TalkModule;

public class TalkModuleDao extends BaseDao<TalkModule> {

    public TalkModuleDao(Context context) {
        super(context, TalkModule.class);
    }
}
