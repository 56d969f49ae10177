package britenex.ydniu.config;

import java.util.UUID;

/**
 * Process-wide values the app sends with each request and the counters screens share.
 */
public class App {

    /** Text encoding of request and reply bodies. */
    public static String charset = "UTF-8";

    /** Identifies this install's process to the server; sent in every request body. */
    public static String clientId = UUID.randomUUID().toString().replace("-", "").toUpperCase();

    /** Application key sent in every request body and signed with it. */
    public static String appKey = "hd.ssqdx";

    /** Appended to the JSON text before it is hashed into the request Sign. */
    public static String signSalt = "ydniu-sign-salt";

    /** Session id from Session.GetNewSessionId; "" until one is fetched. */
    public static String sessionId = "";

    /** Last ResponseSign of User.GetLogined. */
    public static String userToken = "";

    /** Unread talk count, shown as the talk tab's badge. */
    public static int unreadTalkCount = 0;

    /** Channel number taken from the channel name at start; -1 when it has none. */
    public static int channelNumber = -1;
}
