/*
 * Reads one string setting from the package's application meta-data, logs any lookup failure and
 * otherwise returns the caller's default.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道号：取应用清单 meta-data 中的 UMENG_CHANNEL，没有时用给定的默认渠道
 */
public class ChannelUtils {

    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // The value is read as an Object and converted with toString, so a number stored
                // there also works; an empty value counts as absent.
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null && channel.toString().length() > 0) {
                    return channel.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }
}
