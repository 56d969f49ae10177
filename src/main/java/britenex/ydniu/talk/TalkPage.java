/*
 * Declares a screen that adds nothing to PlainActivity's inherited behaviour.
 */
package britenex.ydniu.talk;

public class TalkPage extends britenex.ydniu.PlainActivity {}
