/*
 * Splits an Alipay result string on semicolons and keeps the resultStatus and memo values with
 * their braces removed. getMessage prefers memo and otherwise maps the known status codes to text.
 */
package britenex.ydniu.recharge;

/**
 * 支付宝返回的结果串，如 resultStatus={9000};memo={};result={...}，取状态码与说明
 */
public class Result {
    /**
     * Both start empty, so a null or unmatched input gives an empty status and the default failure
     * text.
     */
    private String resultStatus = "";
    private String memo = "";

    public Result(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Parts are matched by prefix, so the result part is ignored. A later part with the same
        // key overwrites an earlier one.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key) {
        // Skips the key plus one following character, taken to be "=". For example, "memo={ok}"
        // yields "ok".
        String value = part.substring(key.length() + 1);
        if (value.startsWith("{") && value.endsWith("}")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 有memo时返回memo，否则按状态码给出说明
     */
    public String getMessage() {
        if (memo.length() > 0) {
            return memo;
        }
        switch (resultStatus) {
            case "9000":
                return "支付成功";
            case "8000":
                return "支付结果确认中";
            case "6001":
                return "支付已取消";
            case "6002":
                return "网络连接出错";
            default:
                return "支付失败";
        }
    }
}
