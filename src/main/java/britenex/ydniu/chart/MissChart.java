/*
 * Adds nothing to PlainActivity; every behavior comes from that superclass.
 */
package britenex.ydniu.chart;

public class MissChart extends britenex.ydniu.PlainActivity {}
