/*
 * Thin static wrappers that turn scheme, copy-order, co-buy and chase calls into remote requests.
 * Each method passes a remote method name string and its own arguments, in the order written, to
 * PostData.request or PostData.requestWithServer(true, ...), and returns the resulting AppCall
 * without looking at it. The class holds no state, so calls need no set order. Only buyScheme and
 * getBuyDetails go through requestWithServer.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

/**
 * 方案
 */
public class Scheme {
    /**
     * 根据方案id，获取方案详情
     */
    public static AppCall getSchemeById(int sId) {

        // sId is the only value sent. Any null or Error check on the returned AppCall is left to
        // the caller, as User.isNeedPayword does.
        return PostData.request("Scheme.GetSchemeById", sId);
    }

    public static AppCall getSchemeJoinDetails(int sid, int lotteryId,
                                               String schemeLotteryId,
                                               String checkLot) {
        // The four values go out in parameter order, with schemeLotteryId and checkLot passed
        // through as strings.
        return PostData.request("Scheme.GetSchemeJoinDetails", sid, lotteryId,
                schemeLotteryId, checkLot);
    }

    public static AppCall joinScheme(int lotteryId, int schemeID, int reachMoney, String payword) {
        // copyScheme has the same four argument types in the same order, but names the remote
        // method SchemeCopy instead of SchemeJoin.
        return PostData.request("Scheme.SchemeJoin", lotteryId, schemeID, reachMoney, payword);
    }

    public static AppCall joinChaseTask(int lotteryId, int taskID, int betMoney, String payword) {
        // taskID takes the slot schemeID has in joinScheme, and the name sits under Chase rather
        // than Scheme.
        return PostData.request("Chase.ChaseTaskJoin", lotteryId, taskID, betMoney, payword);
    }

    /**
     * 根据方案id，获取让分胜平负
     */
    public static AppCall getHandicap(int sId) {

        // The remote name is the only difference from the single-id calls around it.
        return PostData.request("Scheme.GetHandicap", sId);
    }

    /**
     * 根据方案id，逐条查看方案
     */
    public static AppCall getBetSingleById(int sId) {

        // getBetSingleByIdEx sends the same remote name with two extra values.
        return PostData.request("Scheme.GetBetSingleById", sId);
    }

    public static AppCall getCopyOrCobuyLots(int lotteryId) {
        // Only the lottery id is sent.
        return PostData.request("Scheme.GetCopyOrCobuyLots", lotteryId);

    }

    /**
     * id , userId , 类型 ， 期号 ，当前页 ， 每页数 ， 可选参数
     */
    public static AppCall getCopyLobbySchemes(int lotteryID, int userId, int orderType,
                                              String lotNumber, int pageIndex, int pageSize, int lotteryId) {
        // lotteryID goes first and lotteryId goes last as separate values, so a caller must supply
        // both.
        return PostData.request("Scheme.GetCopyLobbySchemes", lotteryID, userId, orderType, lotNumber,
                pageIndex, pageSize, lotteryId);
    }

    public static AppCall copyScheme(int lotteryId, int schemeID, int reachMoney, String payword) {
        // SchemeCopy takes the same four values, in the same order, as SchemeJoin.
        return PostData.request("Scheme.SchemeCopy", lotteryId, schemeID, reachMoney, payword);
    }

    public static AppCall getCopyLobbyWinSchemes(int lotteryId, int UserId, String lotNumber,
                                                 int userCode, int pageIndex, int pageSize) {
        // userCode here is an int, while getReplicableSchemesByUserCode takes a String.
        return PostData.request("Scheme.GetCopyLobbyWinSchemes", lotteryId, UserId, lotNumber, userCode,
                pageIndex, pageSize);
    }

    // //--------------------------------------跟单

    public static AppCall getReplicableSchemesByUserCode(String userCode, int pageIndex,
                                                         int pageSize) {
        // userCode travels as a String, followed by the paging pair.
        return PostData.request("Scheme.GetReplicableSchemesByUserCode", userCode, pageIndex, pageSize);
    }

    public static AppCall getReplicableCountByUserCode(String userCode) {
        // Only userCode is sent.
        return PostData.request("Scheme.GetReplicableCountByUserCode", userCode);
    }

    // //-------------------------------------合买

    /**
     * 合买大厅 id , userId , 类型 ， 期号 ，当前页 ， 每页数 ， 可选参数
     */
    public static AppCall getCobuyLobbySchemes(int lotteryId, int UserId, int orderType,
                                               String lotNumber, int pageIndex, int pageSize, int awardCount) {
        // This names the New variant of the co-buy lobby call and adds awardCount last.
        return PostData.request("Scheme.GetCobuyLobbySchemesNew", lotteryId, UserId, orderType, lotNumber,
                pageIndex, pageSize, awardCount);
    }

    public static AppCall getCobuyLobbyWinSchemes(int lotteryId, int userId, String lotNumber,
                                                  int pageSize) {
        // Only pageSize is sent, with no pageIndex, so this call cannot page past the first page.
        return PostData.request("Scheme.GetCobuyLobbyWinSchemesNew", lotteryId, userId, lotNumber, pageSize);
    }

    // the second and third arguments are sent in swapped order
    public static AppCall getCobuy(int lotteryId, int orderType, int pageIndex, int pageSize, int awardCount) {
        // Example: getCobuy(1, 2, 3, 10, 5) sends 1, 3, 2, 10, 5.
        return PostData.request("Scheme.GetCobuy", lotteryId, pageIndex, orderType, pageSize, awardCount);
    }


    /*
     * 获取最近中奖合买信息
     */
    public static AppCall getCobuyWinScheme(int awardCount) {
        // awardCount is the only value sent.
        return PostData.request("Scheme.GetCobuyWinScheme", awardCount);
    }


    /*
     * 获取合买跟单详情
     */
    public static AppCall getSchemeJoinInfo(int schemeId, int pageIndex, int pageSize) {
        // This name string is not the one getSchemeJoinDetails uses, so the two methods reach
        // separate remote calls.
        return PostData.request("Scheme.GetSchemeJoinDtails", schemeId, pageIndex, pageSize);
    }

    /*
     * 获取合买金额
     */
    public static AppCall getSchemeJoinCountMoney(int schemeId) {
        // Only schemeId is sent.
        return PostData.request("Scheme.GetSchemeJoinCountMoney", schemeId);
    }


    /*
     * 获取方案内容
     */
    public static AppCall getBetSingleByIdEx(int schemeId, int userId, int num) {
        // Same remote name as getBetSingleById, but userId and num follow the scheme id.
        return PostData.request("Scheme.GetBetSingleById", schemeId, userId, num);
    }

    public static AppCall buyScheme(int lotteryId, String schemeContent, int chaseStopType, String chasePlans, int scheduledDati, String scheduledTime, String payword, int buyType, int scheduledBatchCount, int tatio) {

        // All ten values go out in parameter order, payword included, and the call uses
        // requestWithServer(true, ...) rather than plain request.
        return PostData.requestWithServer(true, "Scheme.Buy", lotteryId,
                schemeContent, chaseStopType, chasePlans, scheduledDati, scheduledTime, payword, buyType, scheduledBatchCount, tatio);

    }

    public static AppCall getBuyDetails(int lotteryId,
                                        int pageIndex, int pageSize, String lotNumber) {
        // User.getBuyDetails uses a different remote name with fixed filter values, so the two
        // methods are not interchangeable.
        return PostData.requestWithServer(true, "Scheme.GetBuyDetails", lotteryId, pageIndex, pageSize, lotNumber);
    }
}
