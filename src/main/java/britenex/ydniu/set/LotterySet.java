/*
 * Declares a screen whose behaviour comes entirely from PlainActivity.
 */
package britenex.ydniu.set;

public class LotterySet extends britenex.ydniu.PlainActivity {}
