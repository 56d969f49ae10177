/*
 * An empty subclass of PlainActivity; the parent supplies all its behaviour.
 */
package britenex.ydniu.member;

public class BindList extends britenex.ydniu.PlainActivity {}
