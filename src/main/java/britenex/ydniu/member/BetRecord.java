/*
 * An empty subclass of PlainActivity with nothing added to it.
 */
package britenex.ydniu.member;

public class BetRecord extends britenex.ydniu.PlainActivity {}
