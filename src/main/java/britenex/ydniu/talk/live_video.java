/*
 * An activity that adds nothing to PlainActivity; it only inherits.
 */
package britenex.ydniu.talk;

public class live_video extends britenex.ydniu.PlainActivity {}
