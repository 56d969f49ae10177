/*
 * Subclass of ModifyNickName that adds nothing; all behaviour is inherited.
 */
package britenex.ydniu.register;

public class Register_SetName extends britenex.ydniu.userInfo.ModifyNickName {}
