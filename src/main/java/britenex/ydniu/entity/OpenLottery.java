/*
 * One ORMLite row of the draw list, with plain getters and setters and no checks; viewType decides
 * how Name, EndTime and OpenNumber are read, so code writing a row must set viewType to match what
 * it puts there.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 开奖列表的一行：一个彩种的最新一期（viewType 0），或一个足球/篮球期的赛果汇总（viewType 2）。
 * Name 是期号（汇总行是彩种名），EndTime 是开奖日期（汇总行是期名），OpenNumber 是开奖号码（红蓝以"+"分隔）。
 */
@DatabaseTable(tableName = "tb_OpenLottery")
public class OpenLottery {
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    private int LotteryId;
    @DatabaseField
    private String LotteryName;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String EndTime;
    @DatabaseField
    private String OpenNumber;
    /**
     * Write-only from outside: stored as a column, but this class gives no getter for it.
     */
    @DatabaseField
    private String OpenFrequency;
    /**
     * A stored sort key; this class does not sort by it or keep it unique.
     */
    @DatabaseField
    private int sortId;
    /**
     * Like OpenFrequency, stored but with only a setter here.
     */
    @DatabaseField
    private int state;
    /**
     * Nothing here rejects values other than 0 and 2; the setter stores any int.
     */
    @DatabaseField
    private int viewType;

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public void setLotteryName(String lotteryName) {
        LotteryName = lotteryName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getOpenNumber() {
        return OpenNumber;
    }

    public void setOpenNumber(String openNumber) {
        OpenNumber = openNumber;
    }

    public void setOpenFrequency(String openFrequency) {
        OpenFrequency = openFrequency;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
