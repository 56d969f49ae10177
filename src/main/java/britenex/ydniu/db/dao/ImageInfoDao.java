package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.ImageInfo;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图缓存
 */
public class ImageInfoDao {
    private Dao<ImageInfo, Integer> dao;

    public ImageInfoDao(Context context) {
        try {
            dao = DatabaseHelper.getInstance(context).getDao(ImageInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ImageInfo> queryAll() {
        List<ImageInfo> result = new ArrayList<>();
        try {
            result.addAll(dao.queryForAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void deleteAll() {
        try {
            dao.deleteBuilder().delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertAll(List<ImageInfo> list) {
        try {
            for (ImageInfo info : list) {
                dao.create(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
