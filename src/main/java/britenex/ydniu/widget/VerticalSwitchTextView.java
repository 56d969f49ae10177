/*
 * Cycles a TextView through a list of strings, showing each one for three seconds. Each new line
 * slides up into place over 300 ms from one view height below. setView replaces the lines and
 * starts again from the first. switchNext advances modulo the list size and posts itself again. It
 * runs only when there are at least two lines, and it is cancelled on detach and started again on
 * attach.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚播：每 3 秒换下一条，新的一条从下方滑入
 */
public class VerticalSwitchTextView extends TextView {
    private static final int SWITCH_TIME = 3000;
    private final List<String> lines = new ArrayList<>();
    private int current;
    private final Runnable switchNext = new Runnable() {
        @Override
        public void run() {
            // Wraps around; with three lines, index 2 is followed by 0.
            current = (current + 1) % lines.size();
            setText(lines.get(current));
            setTranslationY(getHeight());
            animate().translationY(0).setDuration(300).start();
            postDelayed(this, SWITCH_TIME);
        }
    };

    public VerticalSwitchTextView(Context context) {
        super(context);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置滚播的内容（每项取其文字），从第一条开始
     */
    public void setView(List list) {
        // Cancels the pending switch so a new list never has two loops running or an index into
        // the old list.
        removeCallbacks(switchNext);
        lines.clear();
        for (Object item : list) {
            // String.valueOf turns a null item into the text "null" rather than failing.
            lines.add(String.valueOf(item));
        }
        current = 0;
        setText(lines.isEmpty() ? "" : lines.get(0));
        if (lines.size() > 1) {
            postDelayed(switchNext, SWITCH_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(switchNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps an attach after setView from posting a second loop.
        removeCallbacks(switchNext);
        if (lines.size() > 1) {
            postDelayed(switchNext, SWITCH_TIME);
        }
    }
}
