/*
 * Declares a screen that adds nothing to PlainActivity's inherited behaviour.
 */
package britenex.ydniu.set;

public class LocalSetting extends britenex.ydniu.PlainActivity {}
