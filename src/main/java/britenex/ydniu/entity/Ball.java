/*
 * Plain holder for one pickable ball; number and state can be changed, while miss and missState
 * have only getters and stay 0 unless set another way.
 */
package britenex.ydniu.entity;

/**
 * 选号球：号码、状态（0 未选，1 选中，2 红球胆码，3 选中的蓝球）、遗漏值及其显示状态（0 不显示）
 */
public class Ball {
    private String number;
    private int state;
    private int miss;
    private int missState;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getMiss() {
        return miss;
    }

    public int getMissState() {
        return missState;
    }
}
