/*
 * Thin wrappers over PostData.request for the talk area. Each passes its method name and arguments
 * in the declared order and returns the AppCall unchanged. Argument order therefore has to match
 * what the server expects.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Talk {
    //圈子模块
    public static AppCall getTalkModules(String key) {
        return PostData.request("Talk.GetTalkModules", key);
    }

    //用户未读的关注帖子数
    public static AppCall getMyTalkCount(int userId) {
        return PostData.request("Talk.GetMyTalkCount", userId);
    }

    //关注的人发的帖子，分页
    public static AppCall getMyAttentionTalks(int userId, int pageSize, int pageNo) {
        // pageSize is sent before pageNo in this call.
        return PostData.request("Talk.GetMyAttentionTalks", userId, pageSize, pageNo);
    }

    //关注的帖子中未读的数量，markRead 为 true 时同时标为已读
    public static AppCall getMyAttentionTalkCount(int userId, boolean markRead) {
        return PostData.request("Talk.GetMyAttentionTalkCount", userId, markRead);
    }

    //中奖滚播
    public static AppCall getRollBroadcast() {
        return PostData.request("Talk.GetRollBroadcast");
    }

    //中奖排行榜
    public static AppCall getTopUsers() {
        return PostData.request("Talk.GetTopUsers");
    }
}
