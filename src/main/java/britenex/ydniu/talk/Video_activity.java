/*
 * Declares a screen that inherits everything from PlainActivity, unchanged.
 */
package britenex.ydniu.talk;

public class Video_activity extends britenex.ydniu.PlainActivity {}
