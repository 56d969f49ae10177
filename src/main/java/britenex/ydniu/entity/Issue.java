/*
 * Read-only ORMLite row for one issue's results: there are no setters, so only reflection, such as
 * an ORMLite query, fills the private fields.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 足球/篮球一期的赛果汇总：已结束场数，主队胜平负场数，冷门场数
 */
@DatabaseTable(tableName = "tb_Issue")
public class Issue {
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    private String IssueName;
    @DatabaseField
    private int LotteryId;
    @DatabaseField
    private int TotalCount;
    /**
     * Win, draw and loss counts are stored separately; nothing here checks that they sum to
     * TotalCount or that HostCold stays within it.
     */
    @DatabaseField
    private int HostWin;
    @DatabaseField
    private int HostFlat;
    @DatabaseField
    private int HostLost;
    @DatabaseField
    private int HostCold;

    public String getIssueName() {
        return IssueName;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public int getHostWin() {
        return HostWin;
    }

    public int getHostFlat() {
        return HostFlat;
    }

    public int getHostLost() {
        return HostLost;
    }

    public int getHostCold() {
        return HostCold;
    }
}
