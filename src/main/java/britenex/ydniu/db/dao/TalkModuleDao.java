package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.TalkModule;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

public class TalkModuleDao {
    private Dao<TalkModule, Integer> dao;

    public TalkModuleDao(Context context) {
        try {
            dao = DatabaseHelper.getInstance(context).getDao(TalkModule.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全部行；查询失败时为空列表
     */
    public List<TalkModule> queryAll() {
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

    public void insertAll(List<TalkModule> list) {
        for (TalkModule item : list) {
            try {
                dao.create(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
