package britenex.ydniu.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts; call it from the main thread, because a Toast needs a Looper thread.
 */
public class ToastUtils {

    /** Shows a short toast. */
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
