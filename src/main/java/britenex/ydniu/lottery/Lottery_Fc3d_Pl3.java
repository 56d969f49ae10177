/*
 * An empty subclass of PlainActivity; the parent class supplies all its behaviour.
 */
package britenex.ydniu.lottery;

public class Lottery_Fc3d_Pl3 extends britenex.ydniu.PlainActivity {}
