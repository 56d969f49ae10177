/*
 * An empty subclass of PlainActivity; all its behaviour comes from the parent.
 */
package britenex.ydniu.member;

public class ChaseDetail extends britenex.ydniu.PlainActivity {}
