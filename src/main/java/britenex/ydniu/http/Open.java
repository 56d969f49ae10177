/*
 * Two calls for draw results that take no parameters. Each passes its method name straight to
 * PostData.request.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Open {
    //各彩种最新一期开奖
    public static AppCall getOpenList() {
        return PostData.request("Open.GetOpenList");
    }

    //足球、篮球各彩种当前一期的赛果汇总，按彩种名
    public static AppCall getMatchIssues() {
        return PostData.request("Open.GetMatchIssues");
    }
}
