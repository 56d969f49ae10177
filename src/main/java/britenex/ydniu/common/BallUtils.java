/*
 * Rebuilds a row of numbered ball views from an opening-number string, red for the part before "|"
 * and blue for the part after it.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

/**
 * 开奖号码画成一排球：号码形如"03,09,14,21,27,33|12"，"|"前为红球，后为蓝球（福彩3D只有红球）
 */
public class BallUtils {

    public static void showBalls(Context context, int lotteryId, LinearLayout layout, String openNumber) {
        // Clearing first makes each call replace the previous row, and a null number leaves the
        // row empty.
        layout.removeAllViews();
        if (openNumber == null) {
            return;
        }
        String[] parts = openNumber.split("\\|");
        // Only the first two parts are drawn; anything after a second "|" is ignored.
        for (int i = 0; i < parts.length && i < 2; i++) {
            // Numbers may be separated by commas or whitespace, so "03, 09 14" gives three balls.
            // The empty check drops the blank token that a blank part yields.
            for (String number : parts[i].trim().split("[,\\s]+")) {
                if (number.length() > 0) {
                    layout.addView(ballView(context, number, i == 0 ? R.mipmap.icon_ball_red : R.mipmap.icon_ball_blue));
                }
            }
        }
    }

    private static TextView ballView(Context context, String number, int background) {
        int size = ScreenUtils.dpToPx(context, 28);
        TextView ball = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = ScreenUtils.dpToPx(context, 4);
        ball.setLayoutParams(params);
        ball.setGravity(Gravity.CENTER);
        ball.setTextColor(Color.WHITE);
        ball.setTextSize(14);
        ball.setBackgroundResource(background);
        ball.setText(number);
        return ball;
    }
}
