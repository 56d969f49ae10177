/*
 * An activity that adds nothing to PlainActivity; it only inherits.
 */
package britenex.ydniu.news;

public class NewsNoticeDetail extends britenex.ydniu.PlainActivity {}
