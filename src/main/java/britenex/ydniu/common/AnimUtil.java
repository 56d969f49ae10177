/*
 * Holds one lazily created shared instance that animates the rotation of a drop-down arrow.
 */
package britenex.ydniu.common;

import android.view.View;

/**
 * 动画
 */
public class AnimUtil {
    private static AnimUtil instance;

    public static synchronized AnimUtil getInstance() {
        if (instance == null) {
            instance = new AnimUtil();
        }
        return instance;
    }

    /**
     * 下拉箭头：state 0 展开时转向上，1 收起时转回
     */
    public void rotateArrow(View arrow, int state) {
        // The rotation is absolute, so repeating the same state leaves the arrow where it is.
        arrow.animate().rotation(state == 0 ? 180 : 0).setDuration(200).start();
    }
}
