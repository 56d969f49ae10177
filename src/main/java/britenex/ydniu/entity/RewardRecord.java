/*
 * Getter-only holder; Money is a double, so amounts such as 0.1 are not exact binary values.
 */
package britenex.ydniu.entity;

/**
 * 红包/打赏记录中的一行：对方、金额、时间
 */
public class RewardRecord {
    private String UserName;
    private double Money;
    private String InitTime;

    public String getUserName() {
        return UserName;
    }

    public double getMoney() {
        return Money;
    }

    public String getInitTime() {
        return InitTime;
    }
}
