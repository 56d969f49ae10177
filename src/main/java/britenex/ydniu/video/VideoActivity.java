/*
 * An activity that adds nothing to PlainActivity; it only inherits.
 */
package britenex.ydniu.video;

public class VideoActivity extends britenex.ydniu.PlainActivity {}
