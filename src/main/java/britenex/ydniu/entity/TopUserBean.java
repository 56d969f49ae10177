/*
 * Public fields only; WinMoney is a double with no rounding here.
 */
package britenex.ydniu.entity;

/**
 * 中奖排行榜上的用户
 */
public class TopUserBean {
    public int Id;
    public String Name;
    public String Code;
    public String FaceImageCode;
    public double WinMoney;
}
