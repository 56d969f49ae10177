package britenex.ydniu.common;

import android.content.Context;

/**
 * Converts dp to whole pixels for the screen density, rounded to the nearest pixel; for example,
 * 120 dp at density 1.5 gives 180.
 */
public class ScreenUtils {

    /** dp to whole pixels for the screen's density. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
