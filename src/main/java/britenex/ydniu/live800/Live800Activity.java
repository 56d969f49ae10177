/*
 * An empty subclass of PlainActivity; all its behaviour comes from the parent.
 */
package britenex.ydniu.live800;

public class Live800Activity extends britenex.ydniu.PlainActivity {}
