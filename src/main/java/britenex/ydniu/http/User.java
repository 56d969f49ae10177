/*
 * Static wrappers for account, payment, messaging, follow and suggestion calls, each built like
 * the Scheme wrappers: a remote name plus arguments passed to PostData.request or
 * PostData.requestWithServer(true, ...). Most methods return the AppCall unchanged. isNeedPayword
 * is the only method that reads the result, and falls back to SoftApplication.isPayPwdOn() when
 * the reply is unusable. Some wrappers fix constant values, convert a value to a String, or send
 * fewer or more values than their parameters, so the list sent does not always match the
 * signature.
 */
package britenex.ydniu.http;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.entity.AppCall;

public class User {

    /**
     * Asks the server whether a payword is required. A null call, or any Error other than the
     * empty string (including a null Error), falls back to SoftApplication.isPayPwdOn().
     */
    public static boolean isNeedPayword() {
        // The request carries no values beyond the method name.
        AppCall call = PostData.request("User.IsNeedPayword");
        boolean isNeedPayword;
        // Testing call for null first keeps call.Error from being read on a null reference, and
        // "".equals avoids a throw when Error is null.
        if (call == null || !"".equals(call.Error)) {
            isNeedPayword = SoftApplication.isPayPwdOn();
        } else {
            // The cast unboxes Result, so a non-Boolean Result throws ClassCastException and a
            // null Result throws NullPointerException.
            isNeedPayword = (boolean) call.Result;
        }
        return isNeedPayword;
    }

    public static AppCall getBuyDetails(int lotteryId, int pageIndex, int pageSize, int buyType, int count) {
        // Two string constants are inserted between the caller's values. Example: getBuyDetails(5,
        // 1, 20, 0, 10) sends 5, 1, 20, "Month|3", 0, "InitTime desc", 10.
        return PostData.request("User.GetBuyDetails", lotteryId,
                pageIndex, pageSize, "Month|3", buyType, "InitTime desc", count);
    }

    // the password is sent twice
    public static AppCall register(String uName, String password, int type, String mobile, String code, String inviteId) {
        // registerUser sends the same remote name, but through requestWithServer with a different
        // list of values.
        return PostData.request("User.Regist", uName, password, password, type, mobile, code, inviteId);
    }

    public static AppCall getPayList(int pageIndex, int pageSize, String sTime, String eTime, int buyType, String orderBy) {
        // sTime and eTime are passed as strings without parsing, so their format is whatever the
        // caller supplies.
        return PostData.request("User.GetPayList", pageIndex, pageSize, sTime, eTime, buyType, orderBy);
    }

    /**
     * 用户提现记录
     */
    public static AppCall getDistillList(int pageIndex, int pageSize, String sTime, String eTime) {
        // Four values are sent, with the dates as unparsed strings.
        return PostData.request("User.GetDistillList", pageIndex, pageSize, sTime, eTime);
    }

    /**
     * The email string is sent as given.
     */
    public static AppCall getEmailCheckUrl(String email) {
        return PostData.request("User.GetEmailCheckUrl", email);
    }

    public static AppCall getMobileCode(String mobile, String guid, int notUnbindUname) {
        // getMobileCodeByType calls the same remote method with two values instead of three.
        return PostData.requestWithServer(true, "User.GetMobileCode", mobile, guid, notUnbindUname);
    }

    /*
     *     mobile===》获取验证码的手机号  type===》获取验证码的类型
     */
    public static AppCall getMobileCodeByType(String mobile, int type) {
        // type becomes text through string concatenation, so 2 is sent as "2".
        return PostData.requestWithServer(true, "User.GetMobileCode", mobile, type + "");
    }

    public static AppCall bindMobile(String mobile) {
        // The mobile number is the sole value.
        return PostData.requestWithServer(true, "User.BindMobile", mobile);
    }

    public static AppCall editIdentity(String realName, String identity) {
        // Real name goes first, then identity.
        return PostData.request("User.EditIdentity", realName, identity);
    }

    public static AppCall updateBankCard(String cardType, String bankUname, String bankCard, String backName, String bankOpenTo, String payword) {
        // payword travels in the same request as the five card fields, last in the list.
        return PostData.request("User.UpdateBankCard", cardType, bankUname, bankCard, backName, bankOpenTo, payword);
    }

    public static AppCall checkDistill(int id, String money, String payPass, String msgCode) {
        // checkDistill and applyDistill share a signature and value order and differ only in
        // remote name. money is sent as a String.
        return PostData.request("User.DistillCheck", id, money, payPass, msgCode);
    }

    public static AppCall applyDistill(int id, String money, String payPass, String msgCode) {
        return PostData.request("User.DistillApply", id, money, payPass, msgCode);
    }

    /**
     * 获取是否登录
     */
    public static AppCall getLogined() {
        // No values are sent.
        return PostData.requestWithServer(true, "User.GetLogined");
    }

    public static AppCall getChaseList(int pageIndex, int pageSize, int type, String dtShow, int top, String orderBy, int buyType) {
        // The seven values follow the parameter order.
        return PostData.request("User.GetChaseList", pageIndex, pageSize, type, dtShow, top, orderBy, buyType);
    }

    public static AppCall getNewPayNumber(String number, String importName, String orderNo) {
        return PostData.request("User.GetNewPayNumber", number, importName, orderNo);
    }

    public static AppCall getUmpPayNumber(double amount) {
        // amount is sent as a double under the OnlinePay.Ump namespace, not User.
        return PostData.request("OnlinePay.Ump.GetUmpPayNumber", amount);
    }

    public static AppCall getUmpRequestUrl(String orderNo, String payType, String bankType) {
        // Three strings go out in parameter order.
        return PostData.request("OnlinePay.Ump.GetRequestUrl", orderNo, payType, bankType);
    }


    public static AppCall checkName(String userCode, String userName) {
        return PostData.request("User.CheckName", userCode, userName);
    }

    public static AppCall getEmailCheckCode(String mailAdd, String userCode, int id) {
        return PostData.request("User.GetEmailCheckCode", mailAdd, userCode, id);
    }

    public static AppCall checkMobileCheckCode(final String code) {
        return PostData.request("User.CheckMobileCheckCode", code);
    }

    public static AppCall checkEmailCheckCode(String code) {
        return PostData.request("User.CheckEmailCheckCode", code);
    }

    public static AppCall resetLoginPass(String code, int type, String password, String codeMD) {
        // This uses plain request, while updateLoginPass goes through requestWithServer.
        return PostData.request("User.ResetLoginPass", code, type, password, codeMD);
    }

    public static AppCall updateLoginPass(String oldPass, String newPass, String codeMD5) {
        // Old password, new password and codeMD5 are sent in that order.
        return PostData.requestWithServer(true, "User.UpdateLoginPass", oldPass, newPass, codeMD5);
    }

    public static AppCall getMessageList(int pageIndex, int pageSize, boolean hasReid, boolean hasNewMessage) {
        // The two boolean flags follow the paging pair.
        return PostData.request("User.GetMessageList", pageIndex, pageSize, hasReid, hasNewMessage);
    }

    public static AppCall getMessageById(int id) {
        return PostData.request("User.GetMessageById", id);
    }

    public static AppCall updateMessageById(int id, int state) {
        return PostData.request("User.UpdateMessageById", id, state);
    }

    // the captcha is not sent
    public static AppCall login(String account, String password, String captcha, String clientId) {
        // clientId takes the third slot, right after password.
        return PostData.requestWithServer(true, "User.Login", account, password, clientId);
    }

    public static AppCall addSuggest(int removeGuid, String content, String picUrl, String reply) {
        // Four values are sent, while addSuggestSimple calls the same remote name with two.
        return PostData.request("User.SuggestAdd", removeGuid, content, picUrl, reply);
    }

    public static AppCall getMySuggest(int pageIndex, int pageSize, int type, String dtShow, String orderBy) {
        return PostData.request("User.GetMySuggest", pageIndex, pageSize, type, dtShow, orderBy);
    }

    public static AppCall getSuggestById(int id) {
        return PostData.request("User.GetSuggestById", id);
    }

    /**
     * id：编号 state：处理状态 remark:备注
     */
    public static AppCall handleDistill(int id, int state, String remark) {
        // id, state and remark are sent in that order.
        return PostData.request("User.DistillHandle", id, state, remark);
    }

    /**
     * imgFile ==>图片地址
     */
    public static AppCall editImgFace(String imgFile) {
        // Only imgFile is sent, through requestWithServer.
        return PostData.requestWithServer(true, "User.EditImgFace", imgFile);
    }

    public static AppCall editImgFaceUncheckedLogin(String uName, String imgFile) {
        // This uses plain request and puts uName before imgFile.
        return PostData.request("User.EditImgFaceUnCheckLogin", uName, imgFile);
    }

    public static AppCall mobileRegister(String phoneNumber, String uName, String password, String inviteId, int authMsgCode, String msgCodeMD5, String rIdentityId) {
        // All seven values are sent, msgCodeMD5 included.
        return PostData.request("User.MobileRegist", phoneNumber, uName, password, inviteId, authMsgCode, msgCodeMD5, rIdentityId);
    }

    // msgCodeMD5 is not sent
    public static AppCall registerUser(String phoneNumber, String uName, String password, String inviteId, int authMsgCode, String msgCodeMD5, String rIdentityId) {
        // authMsgCode is followed directly by rIdentityId, so six values go out.
        return PostData.requestWithServer(true, "User.Regist", phoneNumber, uName, password, inviteId, authMsgCode, rIdentityId);
    }

    public static AppCall getAccountDetails(int pageIndex, int pageSize, String sTime, String eTime) {
        // Paging comes first, then the two date strings.
        return PostData.request("User.GetAccountDetails", pageIndex, pageSize, sTime, eTime);
    }

    public static AppCall findUserName(String phoneNumber, String smsCode) {
        // Phone number and SMS code are sent in that order.
        return PostData.request("User.FindUName", phoneNumber, smsCode);
    }

    public static AppCall getUnreadSmsSiteCount() {
        // The remote name sits under Sms even though the method lives in User.
        return PostData.request("Sms.GetUReadSmsSiteCount");
    }

    public static AppCall getRecommendSetting(int levelCode) {
        // levelCode is the sole value.
        return PostData.request("User.RecommendSetting", levelCode);
    }

    public static AppCall mobileRegister2(String phoneNumber, String uName, String password, String
            inviteId, String rUserCode, int authMsgCode, String msgCodeMD5, String rIdentityId) {
        // Compared with mobileRegister, rUserCode is inserted after inviteId and the remote name
        // ends in 2.
        return PostData.request("User.MobileRegist2", phoneNumber, uName, password, inviteId,
                rUserCode, authMsgCode, msgCodeMD5, rIdentityId);
    }

    /**
     * 输入判断用户名是否存在
     */
    public static AppCall checkNickName(String nickName) {
        // Only nickName is sent.
        return PostData.request("User.CheckNickName", nickName);
    }

    // userCode is not sent
    public static AppCall editNickName(String userCode, String nickName) {
        // nickName is the sole value.
        return PostData.requestWithServer(true, "User.EditNickName", nickName);
    }

    public static AppCall modifyName(String realName) {
        // Only realName is sent.
        return PostData.requestWithServer(true, "User.ModifyName", realName);
    }

    public static AppCall getLoginedUserInfo() {
        // No values are sent.
        return PostData.requestWithServer(true, "User.GetLoginedUserInfo");
    }

    public static AppCall logout() {
        // No values are sent.
        return PostData.requestWithServer(true, "User.Logout");
    }

    /*
     * 关注热榜
     * */
    public static AppCall getFollowHot(int pageIndex, int count) {
        // getKeepHot and getStarHot share this two-value shape.
        return PostData.request("User.GetFollowHot", pageIndex, count);
    }

    public static AppCall getKeepHot(int pageIndex, int count) {
        return PostData.request("User.GetKeepHot", pageIndex, count);
    }

    public static AppCall getStarHot(int pageIndex, int count) {
        return PostData.request("User.GetStarHot", pageIndex, count);
    }

    public static AppCall getUserCobuy(String userCode) {
        // userCode is sent as a String.
        return PostData.request("User.GetUserCobuy", userCode);
    }

    //关注发单人
    public static AppCall updateFollow(String userCode, int flowUserCode, int lotteryId, int
            buyType, int endAmount, int winEndMode) {
        // flowUserCode is an int while userCode is a String, and both are sent ahead of the four
        // follow settings.
        return PostData.request("User.FollowUpdate", userCode, flowUserCode, lotteryId, buyType, endAmount, winEndMode);
    }

    //获取跟单记录
    public static AppCall getMyFollow(int pageIndex, int pageSize) {
        // Only the paging pair is sent.
        return PostData.request("User.GetMyFollow", pageIndex, pageSize);
    }

    //获取被跟单记录
    public static AppCall getFollowMe(int pageIndex, int pageSize) {
        return PostData.request("User.GetFollowMe", pageIndex, pageSize);
    }

    //设置是否启用被跟单
    public static AppCall useFollow(int val, boolean blWorked) {
        // val and the blWorked flag are sent in that order.
        return PostData.request("User.FollowUse", val, blWorked);
    }

    //设置Payword 状态
    public static AppCall updatePaywordShowType(String fundPasswordNew, int fundPasswordShowAutoMinute) {
        // The minute count follows the new password string.
        return PostData.request("User.UpdatePaywordShowType", fundPasswordNew, fundPasswordShowAutoMinute);
    }

    //修改登录密码、资产密码接口
    public static AppCall updatePayword(String oldPass, String newPass, String guidOld,
                                        int passWordType) {
        // passWordType, sent last, selects which password the call applies to.
        return PostData.request("User.UpdatePayword", oldPass, newPass, guidOld, passWordType);
    }

    /*
     * 打赏
     * */
    public static AppCall reward(String userCode, double money, String guidOld) {
        // money goes out as a double, between userCode and guidOld.
        return PostData.request("User.Reward", userCode, money, guidOld);
    }

    /*
     * 取消关注
     * */
    public static AppCall deleteFollow(String guidOld) {
        // guidOld is the sole value.
        return PostData.request("User.DeleteFollow", guidOld);
    }

    /*
     * 意见列表
     * */
    public static AppCall getMySuggestList(int pageSize, int pageIndex) {
        // pageSize is sent before pageIndex. This is the reverse of getMySuggest, which calls the
        // same remote method through plain request.
        return PostData.requestWithServer(true, "User.GetMySuggest", pageSize, pageIndex);
    }

    /*
     * 意见回复
     * */
    public static AppCall addSuggestSimple(String schemeContent, String reply) {
        // Same remote method as addSuggest, but sent with two values through requestWithServer
        // instead of four.
        return PostData.requestWithServer(true, "User.SuggestAdd", schemeContent, reply);
    }
    /*
     * 申请合作伙伴
     * */
    public static AppCall registerPartner(int cooperationType, String nick, String regUserCode,
                                          int partnerUserId, String partnerPass, String tel) {
        // All six values are sent in parameter order through requestWithServer.
        return PostData.requestWithServer(true, "User.PartnerReg", cooperationType, nick, regUserCode, partnerUserId, partnerPass, tel);
    }
}
