package britenex.ydniu.common;

import android.util.Log;

/**
 * Writes debug lines to the system log. String.valueOf turns a null message into the text "null".
 */
public class LogUtils {

    /** Writes a debug line to the system log. */
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
