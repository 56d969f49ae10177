/*
 * Each method forwards its arguments unchanged and in order to PostData.request under a Pay.*
 * method name and returns the AppCall. Reading Result and checking the error are left to callers.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

/**
 * 在线充值：向服务器取各支付渠道的支付信息
 */
public class Pay {

    /**
     * Result为支付地址（alipays:或http开头）
     */
    public static AppCall getAliPayInfo(String orderNo, String returnUrl) {
        return PostData.request("Pay.GetAliPayInfo", orderNo, returnUrl);
    }

    /**
     * Result为银联的交易流水号
     */
    public static AppCall getUnionPayInfo(String orderNo) {
        return PostData.request("Pay.GetUnionPayInfo", orderNo);
    }

    /**
     * Result为易联的下单结果，retErr为"0000"时成功
     */
    public static AppCall getEcoPayInfo(String payNumber, String amount) {
        return PostData.request("Pay.GetEcoPayInfo", payNumber, amount);
    }
}
