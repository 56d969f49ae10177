/*
 * Declares a screen whose behaviour comes entirely from PlainActivity.
 */
package britenex.ydniu.talk;

public class TalkUserCenter extends britenex.ydniu.PlainActivity {}
