/*
 * Uses only the inherited BaseDao methods on OpenLottery rows, adding no queries.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.entity.OpenLottery;

public class OpenLotteryDao extends BaseDao<OpenLottery> {

    public OpenLotteryDao(Context context) {
        super(context, OpenLottery.class);
    }
}
