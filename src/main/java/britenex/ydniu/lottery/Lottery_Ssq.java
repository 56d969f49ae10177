/*
 * An empty subclass of PlainActivity that declares no members.
 */
package britenex.ydniu.lottery;

public class Lottery_Ssq extends britenex.ydniu.PlainActivity {}
