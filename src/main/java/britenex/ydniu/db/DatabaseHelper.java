/*
 * Keeps one ORMLite SQLite helper for the app's local database and builds its schema from the
 * annotated entity classes. Android calls onCreate when the database file is first made, which
 * creates a table for each listed class. It calls onUpgrade when the version passed to the
 * constructor rises, which drops some of those tables and then runs the same creation list again.
 * Because creation skips tables that already exist, tables left out of the drop list keep their
 * rows and their old columns across an upgrade. getDao hands out a cached DAO per entity, and the
 * DAO wrapper classes reach it through getInstance.
 */
package britenex.ydniu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import britenex.ydniu.entity.AccountDetail;
import britenex.ydniu.entity.BuyDetails;
import britenex.ydniu.entity.ChartJsonBean;
import britenex.ydniu.entity.Chase;
import britenex.ydniu.entity.Distill;
import britenex.ydniu.entity.Fc3dChartInfo;
import britenex.ydniu.entity.ImageInfo;
import britenex.ydniu.entity.Issue;
import britenex.ydniu.entity.LiveScoreInfo;
import britenex.ydniu.entity.Lots;
import britenex.ydniu.entity.LotteryGpInSale;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.NewsColumnBean;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.entity.NewsLottery;
import britenex.ydniu.entity.OPen_winType;
import britenex.ydniu.entity.OpenInfo;
import britenex.ydniu.entity.OpenLottery;
import britenex.ydniu.entity.Open_childObj;
import britenex.ydniu.entity.Recharge;
import britenex.ydniu.entity.RechargePay;
import britenex.ydniu.entity.RpCodeShare;
import britenex.ydniu.entity.SsqChartInfo;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.entity.TalkModule;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.entity.Videos;
import britenex.ydniu.entity.attention_class;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String databaseName = "data.db";

    /**
     * The single shared helper, built lazily by the first getInstance call and reused by every
     * later one.
     */
    private static DatabaseHelper instance = null;

    /**
     * DAOs keyed by the entity's simple class name, so two classes are told apart only by that
     * name.
     */
    private Map<String, Dao> daoCache = new HashMap<String, Dao>();

    private DatabaseHelper(Context context) {
        // A null cursor factory selects the default one; raising the version number 10 makes
        // Android call onUpgrade with the stored and new versions on the next open.
        super(context, databaseName, null, 10);
    }

    /**
     * Only the first call's context matters, and its application context is kept, so the
     * long-lived instance holds no reference to the caller's own context.
     */
    public static DatabaseHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new DatabaseHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase,
                         ConnectionSource connectionSource) {
        createTables();
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // When the new version is not above the old one, the schema and data are left as they are.
        if (newVersion > oldVersion) {
            try {
                // Dropping first makes the dropped tables come back with the current entity
                // columns, since createTableIfNotExists would skip a table that still exists.
                dropTables();
                createTables();
            } catch (Exception e) {
                // A failure is only printed, so the upgrade completes with whatever tables were
                // dropped or created before the exception.
                e.printStackTrace();
            }
        }
    }

    private void createTables() {
        // All creations share one try block, so an exception on one class skips every class after
        // it in the list, and onCreate still returns normally.
        try {
            TableUtils.createTableIfNotExists(connectionSource, ImageInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, TalkModule.class);
            TableUtils.createTableIfNotExists(connectionSource, OpenLottery.class);
            TableUtils.createTableIfNotExists(connectionSource, Lots.class);
            TableUtils.createTableIfNotExists(connectionSource, LotteryGpInSale.class);
            TableUtils.createTableIfNotExists(connectionSource, AccountDetail.class);
            TableUtils.createTableIfNotExists(connectionSource, Recharge.class);
            TableUtils.createTableIfNotExists(connectionSource, Distill.class);
            TableUtils.createTableIfNotExists(connectionSource, BuyDetails.class);
            TableUtils.createTableIfNotExists(connectionSource, Chase.class);
            TableUtils.createTableIfNotExists(connectionSource, UserInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, RechargePay.class);
            TableUtils.createTableIfNotExists(connectionSource, OpenInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, Open_childObj.class);
            TableUtils.createTableIfNotExists(connectionSource, OPen_winType.class);
            TableUtils.createTableIfNotExists(connectionSource, SsqChartInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, Fc3dChartInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, LiveScoreInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, Match.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsColumnBean.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, TalkInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, Videos.class);
            TableUtils.createTableIfNotExists(connectionSource, attention_class.class);
            TableUtils.createTableIfNotExists(connectionSource, RpCodeShare.class);
            TableUtils.createTableIfNotExists(connectionSource, Issue.class);
            TableUtils.createTableIfNotExists(connectionSource, ChartJsonBean.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsLottery.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dropTables() {
        try {
            // The true flag tells dropTable to ignore errors, so a table that does not exist yet
            // does not stop the sequence.
            TableUtils.dropTable(connectionSource, ImageInfo.class, true);
            TableUtils.dropTable(connectionSource, TalkModule.class, true);
            TableUtils.dropTable(connectionSource, OpenLottery.class, true);
            TableUtils.dropTable(connectionSource, Lots.class, true);
            TableUtils.dropTable(connectionSource, LotteryGpInSale.class, true);
            TableUtils.dropTable(connectionSource, AccountDetail.class, true);
            TableUtils.dropTable(connectionSource, Recharge.class, true);
            TableUtils.dropTable(connectionSource, Distill.class, true);
            TableUtils.dropTable(connectionSource, Chase.class, true);
            TableUtils.dropTable(connectionSource, BuyDetails.class, true);
            TableUtils.dropTable(connectionSource, UserInfo.class, true);
            TableUtils.dropTable(connectionSource, Match.class, true);
            TableUtils.dropTable(connectionSource, TalkInfo.class, true);
            TableUtils.dropTable(connectionSource, RpCodeShare.class, true);
            TableUtils.dropTable(connectionSource, Open_childObj.class, true);
            TableUtils.dropTable(connectionSource, NewsInfo.class, true);
            // Issue is created here if absent rather than dropped, so its rows survive an upgrade.
            TableUtils.createTableIfNotExists(connectionSource, Issue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the cache by simple class name and falls back to the base implementation, so
     * repeated calls for one entity return the same Dao object.
     */
    @Override
    public Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        // Reached when the name is not cached; the DAO built by the base class is stored so later
        // calls skip this branch.
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }
}
