/*
 * An activity that adds nothing to PlainActivity; it only inherits.
 */
package britenex.ydniu.numerous;

public class CustomizedCenter extends britenex.ydniu.PlainActivity {}
