/*
 * Hides the on-screen keyboard through the input method service, using the given field's window
 * token.
 */
package britenex.ydniu.common;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class SoftInputUtils {
    public static void hideSoftInput(Activity activity, EditText editText) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flags 0 hides the keyboard however it was opened. A field not attached to a window
            // gives no token, and then nothing is hidden.
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
