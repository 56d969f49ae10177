/*
 * Generic ORMLite access for one entity table: the constructor fetches the Dao from the
 * DatabaseHelper singleton, and subclasses use the protected dao field for their own queries.
 * Failures are printed, never thrown.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

/**
 * 一张表（实体T）的DAO。取不到Dao时只打印错误，dao为null，之后每个方法在自己的try中失败。
 */
public class BaseDao<T> {
    protected Dao<T, Integer> dao;

    public BaseDao(Context context, Class<T> clazz) {
        try {
            dao = DatabaseHelper.getInstance(context).getDao(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全部行；查询失败时为空列表
     */
    public List<T> queryAll() {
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

    /**
     * Each row gets its own try, so one failed insert is printed and the remaining rows are still
     * inserted.
     */
    public void insertAll(List<T> list) {
        for (T item : list) {
            try {
                dao.create(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
