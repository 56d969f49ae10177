/*
 * Asks the update service for the newest version and compares it with the running version segment
 * by segment. Only a newer remote version stores its release notes in updateContent.
 */
package britenex.ydniu.common;

import britenex.ydniu.BuildConfig;
import britenex.ydniu.entity.AppVersion;
import britenex.ydniu.http.Https;

import org.json.JSONObject;

/**
 * 版本检查：向更新服务取本应用在 android 平台的最新版本 {Version, Content}，比当前版本新时返回 1。
 */
public class CheckUpdate {

    /**
     * 新版本的更新说明
     */
    public static String updateContent = "";

    public static int checkVersion() throws Exception {
        JSONObject info = Https.getUpdateInfo(BuildConfig.APP_ID, "android", "", AppVersion.getVersion());
        // A null reply, or a remote version equal to or older than the local one, yields 0 and
        // leaves updateContent unchanged.
        if (info == null || compareVersion(info.getString("Version"), AppVersion.getVersion()) <= 0) {
            return 0;
        }
        updateContent = info.optString("Content");
        return 1;
    }

    /**
     * 按"."分段逐段比较数字，如 1.0.10 新于 1.0.9
     */
    private static int compareVersion(String remote, String local) {
        String[] r = remote.split("\\.");
        String[] l = local.split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            // Missing segments count as 0, so 1.2 equals 1.2.0. A non-numeric segment throws
            // NumberFormatException out of checkVersion.
            int a = i < r.length ? Integer.parseInt(r[i].trim()) : 0;
            int b = i < l.length ? Integer.parseInt(l[i].trim()) : 0;
            if (a != b) {
                return a - b;
            }
        }
        return 0;
    }
}
