/*
 * An empty subclass of PlainActivity with no members of its own.
 */
package britenex.ydniu.member;

public class DrawList extends britenex.ydniu.PlainActivity {}
