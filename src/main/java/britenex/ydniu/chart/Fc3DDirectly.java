/*
 * An activity with no behavior of its own beyond PlainActivity's.
 */
package britenex.ydniu.chart;

public class Fc3DDirectly extends britenex.ydniu.PlainActivity {}
