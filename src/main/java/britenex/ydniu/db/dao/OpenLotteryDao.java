package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.OpenLottery;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

public class OpenLotteryDao {
    private Dao<OpenLottery, Integer> dao;

    public OpenLotteryDao(Context context) {
        try {
            dao = DatabaseHelper.getInstance(context).getDao(OpenLottery.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全部行；查询失败时为空列表
     */
    public List<OpenLottery> queryAll() {
        try {
            return dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public void deleteAll() {
        try {
            dao.deleteBuilder().delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertAll(List<OpenLottery> list) {
        for (OpenLottery item : list) {
            try {
                dao.create(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
