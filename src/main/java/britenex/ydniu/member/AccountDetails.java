/*
 * An empty subclass of PlainActivity; all its behaviour is inherited.
 */
package britenex.ydniu.member;

public class AccountDetails extends britenex.ydniu.PlainActivity {}
