package britenex.ydniu.common;

import android.content.Context;

/**
 * Converts dp to pixels by screen density without rounding; for example, 3 dp at density 1.5 gives
 * 4.5.
 */
public class Utils {

    /** dp to pixels for the screen's density. */
    public static float dip2px(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
