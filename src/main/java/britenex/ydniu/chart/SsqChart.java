/*
 * Another empty PlainActivity subclass whose behavior is entirely inherited.
 */
package britenex.ydniu.chart;

public class SsqChart extends britenex.ydniu.PlainActivity {}
