/*
 * Fetches app settings through PostData.requestWithServer with its flag set to true.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class SystemServer {

    //应用设置：[{Key, Value}]
    public static AppCall getAppSetting() {
        return PostData.requestWithServer(true, "System.GetAppSetting");
    }
}
