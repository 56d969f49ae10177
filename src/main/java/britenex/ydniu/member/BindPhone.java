/*
 * An empty subclass of PlainActivity that declares nothing of its own.
 */
package britenex.ydniu.member;

public class BindPhone extends britenex.ydniu.PlainActivity {}
