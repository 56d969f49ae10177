/*
 * Getter-only holder; OpenNumber stays one raw string that callers split themselves.
 */
package britenex.ydniu.entity;

/**
 * 最新一期开奖：期号与开奖号码（红球与蓝球以"|"分隔）
 */
public class LastIssue {
    private String Name;
    private String OpenNumber;

    public String getName() {
        return Name;
    }

    public String getOpenNumber() {
        return OpenNumber;
    }
}
