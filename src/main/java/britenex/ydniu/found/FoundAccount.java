/*
 * An empty subclass of PlainActivity; all its behaviour is inherited from there.
 */
package britenex.ydniu.found;

public class FoundAccount extends britenex.ydniu.PlainActivity {}
