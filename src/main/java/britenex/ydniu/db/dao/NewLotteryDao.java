/*
 * Wraps the NewsLottery DAO with two operations: replacing the whole table with a fresh list, and
 * reading every row back.
 */
package britenex.ydniu.db.dao;

import android.content.Context;

import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.NewsLottery;

import com.j256.ormlite.dao.Dao;

import java.util.List;

public class NewLotteryDao {
    private Dao<NewsLottery, Integer> dao;

    public NewLotteryDao(Context context) {
        try {
            // If this lookup throws, dao stays null, and later calls fail inside their own try
            // blocks, which only print the error.
            dao = DatabaseHelper.getInstance(context).getDao(NewsLottery.class);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public  void replaceAll(List<NewsLottery> newsList)
    {
        // A null or empty list leaves the stored rows untouched, so an empty result never clears
        // the table.
        if(newsList!=null&&newsList.size()>0){
            try {
                // Every row is deleted before the inserts; if one insert throws, the loop stops
                // and the table holds only the rows created before it.
                dao.deleteBuilder().delete();
                for (NewsLottery info : newsList
                        ) {
                    dao.create(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<NewsLottery> getAll()
    {
        List<NewsLottery> result = null;
        try {
            // Returns every row, or null rather than an empty list when the query throws.
            result = dao.queryBuilder().query();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }


}
