/*
 * Provides static wrappers for news calls. Each passes a method name and its arguments to
 * PostData, which signs, sends and caches them. Calls made with requestWithServer(true, ...) go to
 * the fixed service endpoint; the others use the configured API address.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class News {
    public static AppCall getNewsForApp(String userId, int infoId, int type, int top) {
        return PostData.request("News.GetNewsForApp", userId, infoId, type, top);
    }

    /**
     * Uses the same method name as getNewsForApp, but sends key and infoId as strings to the fixed
     * endpoint. The two calls therefore produce different signatures and separate cache entries.
     */
    public static AppCall getNewsForAppByKey(String key,String infoId, int type) {
        return PostData.requestWithServer(true, "News.GetNewsForApp", key, infoId, type);
    }

    //根据彩种和类型获取新闻
    public static AppCall getNewsByLotteryAndType(int lotteryId ,int newsType, int top, int pageIndex) {
        return PostData.request("News.GetNewsByLotIdTypeId" , lotteryId,newsType, top, pageIndex);
    }
    //根据ID获取新闻
    public static AppCall getNewsById(int id) {
        return PostData.request("News.GetNewsById", id);
    }

    public static AppCall getWzggNews() {
        return PostData.request("News.GetNewsWzgg");
    }

    public static AppCall getYhhdNews() {
        return PostData.request("News.GetNewsYhhd");
    }

    public static AppCall getImageNews() {
        return PostData.requestWithServer(true, "News.GetImageNews");
    }

    public static AppCall getLotteryNews() {
        return PostData.requestWithServer(true, "News.GetLottery");
    }

    public static AppCall getNewsList(String key, String num, String id, int top) {
        return PostData.requestWithServer(true, "News.GetNewsList", key, num, id, top);
    }
}
