/*
 * URL-encodes and decodes text as UTF-8. It returns "" for null, empty or failing input, so
 * callers never get null.
 */
package britenex.ydniu.common;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * UTF-8 的 URL 编码与解码；空值得到 ""
 */
public class UrlEncodeUtils {

    public static String encode(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static String decode(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        try {
            // Malformed escapes, such as a lone %, make decode throw, and the result is then "".
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
