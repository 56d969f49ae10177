/*
 * Small TextView helpers: parsing number text, and setting text only when the view exists.
 */
package britenex.ydniu.common;

import android.widget.TextView;

/**
 * 文本工具
 */
public class TextViewUtil {

    /**
     * 把号码文本转成数字，"07"得7；不是数字时得0
     */
    public static int toInt(String text) {
        try {
            // trim lets padded text such as " 07" parse. Null text throws inside the try and also
            // gives 0.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 设置文本；视图已不存在（null）时不做任何事
     */
    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}
