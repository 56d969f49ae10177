/*
 * Reads and writes app settings in one private SharedPreferences file, looked up by name on every
 * call. Reads fall back to false or "" for missing keys. Writes use apply, so the in-memory values
 * change at once and the disk write happens in the background.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: one SharedPreferences file.
 */
public class PreferencesUtil {

    private static final String PREFS_NAME = "ydniu_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The boolean under key; false when it was never set. */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /** The text under key; "" when it was never set. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Keeps a saved account's password under the (encoded) account name, as Login1 reads it. */
    public static void saveLoginInfo(Context context, String account, String password) {
        // The account is used as the key exactly as given. LoginUtils looks the password up under
        // UrlEncodeUtils.encode(userName), so callers must pass the account encoded the same way.
        putString(context, account, password);
    }
}
