/*
 * Converts HTML-marked text, such as colour tags, into a Spanned for display. It uses the
 * legacy-mode call on API 24 and up and the older call below that.
 */
package britenex.ydniu.common;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * 把带颜色标签的文字转成可显示的文本
 */
public class HtmlStr {
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
