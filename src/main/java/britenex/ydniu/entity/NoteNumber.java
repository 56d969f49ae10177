/*
 * Holds one bet record as plain fields with a getter and setter each, with no ORMLite annotations,
 * so the database helper creates no table for it. It carries who created the record and when, the
 * issue and lottery it belongs to, the play type, and the bet numbers with their count and
 * multiple. None of the setters check or derive anything, so every value, including null or zero,
 * is kept exactly as passed.
 */
package britenex.ydniu.entity;

public class NoteNumber {

    /**
     * Id and InitUserId are long while the other numeric fields are int, so only these two hold
     * values beyond the int range.
     */
    private long Id;
    private String UpdateFlag;
    private long InitUserId;
    private String InitUserName;
    private int State;
    /**
     * Kept as text, so no format is checked and nothing here parses or compares times.
     */
    private String InitTime;
    private String IssueId;
    private String IssueName;
    /**
     * LotteryId is an int while IssueId and PlayTypeId are strings, so the three ids are set and
     * compared differently.
     */
    private int LotteryId;
    private String LotteryName;
    private String PlayTypeId;
    private String PlayTypeName;
    /**
     * BetNumber, BetSimples and BetSingles are independent strings; nothing here keeps them, or
     * BetCount, consistent with one another.
     */
    private String BetNumber;
    private String BetSimples;
    private String BetSingles;
    /**
     * BetCount and BetTimes accept any int, including zero and negatives, since their setters
     * assign without checks.
     */
    private int BetCount;
    private int BetTimes;

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getUpdateFlag() {
        return UpdateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        UpdateFlag = updateFlag;
    }

    public long getInitUserId() {
        return InitUserId;
    }

    public void setInitUserId(long id) {
        this.InitUserId = id;
    }

    public String getInitUserName() {
        return InitUserName;
    }

    public void setInitUserName(String name) {
        this.InitUserName = name;
    }

    public String getInitTime() {
        return InitTime;
    }

    public void setInitTime(String initTime) {
        this.InitTime = initTime;
    }

    public String getIssueId() {
        return IssueId;
    }

    public void setIssueId(String id) {
        this.IssueId = id;
    }

    public String getIssueName() {
        return IssueName;
    }

    public void setIssueName(String issueName) {
        this.IssueName = issueName;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int id) {
        this.LotteryId = id;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.LotteryName = lotteryName;
    }

    public String getPlayTypeId() {
        return PlayTypeId;
    }

    public void setPlayTypeId(String id) {
        this.PlayTypeId = id;
    }

    public String getPlayTypeName() {
        return PlayTypeName;
    }

    public void setPlayTypeName(String playTypeName) {
        this.PlayTypeName = playTypeName;
    }

    public String getBetNumber() {
        return BetNumber;
    }

    public void setBetNumber(String betNumber) {
        this.BetNumber = betNumber;
    }

    public String getBetSimples() {
        return BetSimples;
    }

    public void setBetSimples(String betSimples) {
        this.BetSimples = betSimples;
    }

    public String getBetSingles() {
        return BetSingles;
    }

    public void setBetSingles(String betSingles) {
        this.BetSingles = betSingles;
    }

    public int getBetCount() {
        return BetCount;
    }

    public void setBetCount(int betCount) {
        this.BetCount = betCount;
    }

    public int getBetTimes() {
        return BetTimes;
    }

    public void setBetTimes(int betTimes) {
        this.BetTimes = betTimes;
    }
}
