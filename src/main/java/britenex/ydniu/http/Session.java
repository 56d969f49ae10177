package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Session {
    /**
     * 获取新的SessionId
     */
    public static AppCall getNewSessionId() {
        // Uses requestWithServer(true, ...) and sends no values beyond the method name.
        return PostData.requestWithServer(true, "Session.GetNewSessionId");
    }

}
