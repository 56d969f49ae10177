/*
 * Stores and reads NewsInfo rows in groups chosen by the index column together with either
 * lotteryID and type or TypeCode and LotCode, with index 2 also handled as a group of its own. The
 * save methods stamp the group values onto each item before inserting it and only ever add rows,
 * so replacing a group means calling the matching delete method first. Column names are passed as
 * strings and must match the NewsInfo field names. Every failure is caught and printed, and
 * queries then return null.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.NewsInfo;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

public class NewsInfoDao {
    private Dao<NewsInfo, Integer> dao;

    public NewsInfoDao(Context context) {
        try {
            dao = DatabaseHelper.getInstance(context).getDao(NewsInfo.class);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites index, lotteryID and type on each caller's object before inserting it, so the row
     * lands in the group that queryByLotteryIdIndexType reads; create also fills the generated _id
     * on the object.
     */
    public void saveAllWithLotteryIdAndType(int index, String lotteryId, int type, List<NewsInfo> lists) {
        if (lists == null || lists.size() == 0) {
            return;
        }
        for (NewsInfo item :
                lists) {
            item.setIndex(index);
            item.setLotteryID(lotteryId);
            item.setType(type);
            try {
                // Each insert has its own try, so a failing item is skipped and the remaining
                // items are still inserted.
                dao.create(item);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * Only index is stamped; TypeCode and LotCode keep the values already on each item, so they
     * must be set beforehand for queryByIndexTypeCodeLotCode to find the rows.
     */
    public void saveAllWithIndex(int index, List<NewsInfo> lists) {
        if (lists == null || lists.size() == 0) {
            return;
        }
        for (NewsInfo item :
                lists) {
            item.setIndex(index);
            try {
                dao.create(item);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public void deleteByLotteryIdIndexType(String lotteryID, int index, int type) {
        DeleteBuilder<NewsInfo, Integer> deleteBuilder = dao.deleteBuilder();
        try {
            // All three conditions must match, so only rows saved into exactly this group are
            // removed.
            deleteBuilder.where().eq("lotteryID", lotteryID).and().eq("index", index).and().eq("type", type);
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void deleteByIndexTypeCodeLotCode(int index, String TypeCode, String LotCode) {
        DeleteBuilder<NewsInfo, Integer> deleteBuilder = dao.deleteBuilder();
        try {
            // Mirrors queryByIndexTypeCodeLotCode, removing exactly the rows that query would
            // return.
            deleteBuilder.where().eq("index", index).and().eq("TypeCode", TypeCode).and().eq("LotCode", LotCode);
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the rows whose lotteryID, index and type all match, or null when the query throws.
     */
    public List<NewsInfo> queryByLotteryIdIndexType(String lotteryID, int index, int type) {
        List<NewsInfo> result = null;
        try {
            QueryBuilder<NewsInfo, Integer> builder = dao.queryBuilder();
            builder.where().eq("lotteryID", lotteryID).and().eq("index", index).and().eq("type", type);
            result = builder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<NewsInfo> queryByIndexTypeCodeLotCode(int index, String TypeCode, String LotCode) {
        List<NewsInfo> result = null;
        try {
            QueryBuilder<NewsInfo, Integer> builder = dao.queryBuilder();
            builder.where().eq("index", index).and().eq("TypeCode", TypeCode).and().eq("LotCode", LotCode);
            result = builder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Reads every row in index group 2, whatever its other columns hold.
     */
    public List<NewsInfo> queryIndexTwo() {
        List<NewsInfo> result = null;
        try {
            QueryBuilder<NewsInfo, Integer> builder = dao.queryBuilder();
            builder.where().eq("index", 2);
            result = builder.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Removes every row with index 2, including rows that other save methods placed there.
     */
    public void deleteIndexTwo() {
        DeleteBuilder<NewsInfo, Integer> deleteBuilder = dao.deleteBuilder();
        try {
            deleteBuilder.where().eq("index", 2);
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as saveAllWithIndex with an index of 2, so rows saved here are read by queryIndexTwo
     * and removed by deleteIndexTwo.
     */
    public void saveAllIndexTwo(List<NewsInfo> lists) {
        if (lists == null || lists.size() == 0) {
            return;
        }
        for (NewsInfo item : lists) {
            item.setIndex(2);
            try {
                dao.create(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
