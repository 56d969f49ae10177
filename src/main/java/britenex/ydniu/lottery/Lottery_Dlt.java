/*
 * An empty subclass of PlainActivity with no code of its own.
 */
package britenex.ydniu.lottery;

public class Lottery_Dlt extends britenex.ydniu.PlainActivity {}
