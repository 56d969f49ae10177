/*
 * Four string cells, each with a plain getter and setter and no checks or parsing, so prizes and
 * counts stay text; unset cells stay null, so a three-column win row leaves one cell null and the
 * code showing it must allow for that.
 */
package britenex.ydniu.entity;

/**
 * One row of a prize table: the rule tables (level, condition, explanation, prize) and the win
 * tables (condition, count, amount) of the prize calculators.
 */
public class ComputeLottery {
    private String level;
    private String condition;
    private String explain;
    private String prize;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }
}
