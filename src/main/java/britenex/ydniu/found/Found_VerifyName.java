/*
 * An empty subclass of PlainActivity that adds no code of its own.
 */
package britenex.ydniu.found;

public class Found_VerifyName extends britenex.ydniu.PlainActivity {}
