/*
 * Declares a screen that inherits everything from PlainActivity, unchanged.
 */
package britenex.ydniu.set;

public class NetSpeedActivity extends britenex.ydniu.PlainActivity {}
