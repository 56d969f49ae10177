package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Remote methods of the account area (registered by StubServer.start()): accounts (seed.json "accounts" plus the
 * ones registered while running), the session of each clientId and who is signed in on it, the SMS codes sent
 * (kept, so a test reads them as the phone would receive them), and the partner sign-in's HTTPS API
 * (access_token and userinfo, served through TlsTunnel), answered from the code the partner app handed over.
 */
public final class AccountMethods {

    /** One account. Name is the login and display name; partner accounts (WeChat 1, QQ 2) have no password. */
    public static final class Account {
        public int id;
        public String code;
        public String name;
        public String mobile = "";
        public String password;
        public String faceImageCode = "";
        public double balance;
        String partnerKey;
    }

    private static final List<Account> accounts = new ArrayList<>();
    /** clientId → session id (Session.GetNewSessionId); signedIn: clientId → account. */
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, Account> signedIn = new HashMap<>();
    /** "mobile|type" → the code last sent; lastCode: mobile → the code last sent, whatever the type. */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, String> lastCode = new HashMap<>();
    /** Partner API: codes already exchanged, and access_token → {openid, unionid}. */
    private static final List<String> usedPartnerCodes = new ArrayList<>();
    private static final Map<String, String[]> partnerTokens = new HashMap<>();
    private static final Random random = new Random();
    private static int nextId = 1000;

    static void install() {
        synchronized (AccountMethods.class) {
            accounts.clear();
            JsonElement seeded = StubServer.seed().get("accounts");
            if (seeded != null) {
                for (JsonElement e : seeded.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    Account a = new Account();
                    a.id = o.get("Id").getAsInt();
                    a.code = o.get("Code").getAsString();
                    a.name = o.get("Name").getAsString();
                    a.mobile = o.has("Mobile") ? o.get("Mobile").getAsString() : "";
                    a.password = o.get("Password").getAsString();
                    a.faceImageCode = o.has("FaceImageCode") ? o.get("FaceImageCode").getAsString() : "";
                    a.balance = o.has("Balance") ? o.get("Balance").getAsDouble() : 0;
                    accounts.add(a);
                    nextId = Math.max(nextId, a.id + 1);
                }
            }
        }
        StubServer.register("Session.GetNewSessionId", AccountMethods::newSession);
        StubServer.register("User.Login", AccountMethods::login);
        StubServer.register("User.Logout", AccountMethods::logout);
        StubServer.register("User.GetMobileCode", AccountMethods::mobileCode);
        StubServer.register("User.MobileRegist", AccountMethods::mobileRegister);
        StubServer.register("User.ResetPassword", AccountMethods::resetPassword);
        StubServer.register("User.PartnerReg", AccountMethods::partnerRegister);
        StubServer.register("User.GetLogined", call -> requireLogin(call) != null);
        StubServer.register("User.GetLoginedUserInfo", call -> userInfo(requireLogin(call)));
        TlsTunnel.register("api.weixin.qq.com", "/sns/oauth2/access_token", AccountMethods::partnerToken);
        TlsTunnel.register("api.weixin.qq.com", "/sns/userinfo", AccountMethods::partnerUserInfo);
    }

    // ------------------------------------------------------------ for other areas and tests

    /** The account signed in on the call's client; otherwise the call fails with "未登录". */
    public static synchronized Account requireLogin(Call call) {
        Account a = signedIn.get(call.clientId);
        if (a == null) throw new Fail("未登录");
        return a;
    }

    /** The Result form of an account: the field names of entity.UserInfo. */
    public static JsonObject userInfo(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", a.id);
        o.addProperty("Code", a.code);
        o.addProperty("Name", a.name);
        o.addProperty("FaceImageCode", a.faceImageCode);
        o.addProperty("Mobile", a.mobile);
        o.addProperty("Balance", a.balance);
        return o;
    }

    /** The SMS code last sent to a mobile number (null if none): what the phone would receive. */
    public static synchronized String lastMobileCode(String mobile) {
        return lastCode.get(mobile);
    }

    /** The account with this login name or mobile number, or null. */
    public static synchronized Account find(String nameOrMobile) {
        for (Account a : accounts) {
            if (a.name.equals(nameOrMobile) || a.mobile.equals(nameOrMobile)) return a;
        }
        return null;
    }

    // ------------------------------------------------------------ remote methods

    private static synchronized Object newSession(Call call) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(call.clientId, id);
        signedIn.remove(call.clientId);
        return id;
    }

    /** (account, password, device id): name or mobile number with its password. */
    private static synchronized Object login(Call call) {
        String name = call.str(0);
        String password = call.str(1);
        Account a = find(name);
        if (a == null || a.password == null || !a.password.equals(password)) throw new Fail("用户名或密码错误");
        return signIn(call, a);
    }

    private static synchronized Object logout(Call call) {
        signedIn.remove(call.clientId);
        return true;
    }

    /** (mobile, type): 5 for registering (a new number), 4 for resetting the password (a registered one). */
    private static synchronized Object mobileCode(Call call) {
        String mobile = call.str(0);
        int type = call.num(1);
        checkMobile(mobile);
        if (type == 5 && find(mobile) != null) throw new Fail("该手机号已注册");
        if (type == 4 && find(mobile) == null) throw new Fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "|" + type, code);
        lastCode.put(mobile, code);
        return true;
    }

    /** (mobile, sms code, password, password again, channel, "", device id md5). */
    private static synchronized Object mobileRegister(Call call) {
        String mobile = call.str(0);
        String code = call.str(1);
        String password = call.str(2);
        checkMobile(mobile);
        if (find(mobile) != null) throw new Fail("该手机号已注册");
        useCode(mobile, 5, code);
        checkPassword(password);
        if (!password.equals(call.str(3))) throw new Fail("两次输入的密码不一致");
        Account a = newAccount(mobile);
        a.mobile = mobile;
        a.password = password;
        return signIn(call, a);
    }

    /** (mobile, sms code, new password). */
    private static synchronized Object resetPassword(Call call) {
        String mobile = call.str(0);
        Account a = find(mobile);
        if (a == null || !mobile.equals(a.mobile)) throw new Fail("该手机号未注册");
        useCode(mobile, 4, call.str(1));
        checkPassword(call.str(2));
        a.password = call.str(2);
        return true;
    }

    /** (type 1 WeChat / 2 QQ, partner user id, nickname, ...): the partner's account, made on its first sign-in. */
    private static synchronized Object partnerRegister(Call call) {
        int type = call.num(0);
        String partnerId = call.str(1);
        String nickname = call.str(2);
        if (partnerId == null || partnerId.isEmpty()) throw new Fail("第三方账号无效");
        String key = type + ":" + partnerId;
        Account a = null;
        for (Account x : accounts) {
            if (key.equals(x.partnerKey)) a = x;
        }
        if (a == null) {
            String name = nickname == null || nickname.isEmpty() ? "用户" + nextId : nickname;
            a = newAccount(find(name) == null ? name : name + nextId);
            a.partnerKey = key;
        }
        return signIn(call, a);
    }

    private static JsonObject signIn(Call call, Account a) {
        if (!sessions.containsKey(call.clientId)) sessions.put(call.clientId, UUID.randomUUID().toString().replace("-", ""));
        signedIn.put(call.clientId, a);
        return userInfo(a);
    }

    private static Account newAccount(String name) {
        Account a = new Account();
        a.id = nextId++;
        a.code = "U" + a.id;
        a.name = name;
        accounts.add(a);
        return a;
    }

    private static void checkMobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) throw new Fail("密码不能少于6位");
    }

    /** A code counts once, and only for the number and purpose it was sent for. */
    private static void useCode(String mobile, int type, String code) {
        String sent = codes.get(mobile + "|" + type);
        if (sent == null || !sent.equals(code)) throw new Fail("验证码错误");
        codes.remove(mobile + "|" + type);
    }

    // ------------------------------------------------------------ the partner sign-in's HTTPS API

    /**
     * access_token?appid&secret&code: the code stands for the user who allowed the sign-in in the partner app, so
     * the openid and unionid are made from it (the same code, the same user); a code is exchanged only once.
     */
    private static synchronized String partnerToken(Map<String, String> q) {
        String appId = q.get("appid");
        String secret = q.get("secret");
        String code = q.get("code");
        // Any non-empty appid and secret pass here. WeChat checks them against the registered app
        // and its secret before it exchanges a code.
        if (appId == null || appId.isEmpty() || secret == null || secret.isEmpty()) {
            return "{\"errcode\":40013,\"errmsg\":\"invalid appid\"}";
        }
        if (code == null || code.isEmpty() || usedPartnerCodes.contains(code)) {
            return "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
        }
        usedPartnerCodes.add(code);
        String user = StubServer.md5(appId + "|" + code);
        String openId = "o" + user.substring(0, 27);
        // Both ids come from the code, so every new code yields a new openid and unionid, meaning
        // a new user here. WeChat gives the same user the same openid and unionid whatever code
        // the sign-in produced.
        String unionId = "u" + StubServer.md5(code).substring(0, 27);
        String token = UUID.randomUUID().toString().replace("-", "");
        partnerTokens.put(token, new String[]{openId, unionId});
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        // expires_in says 7200 seconds, but partnerTokens keeps every token for the life of the
        // process, so partnerUserInfo accepts a token long after WeChat would reject it. The
        // refresh_token is not stored, so it cannot be exchanged here.
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("openid", openId);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", unionId);
        return o.toString();
    }

    /** userinfo?access_token&openid: the profile of the token's user. */
    private static synchronized String partnerUserInfo(Map<String, String> q) {
        String[] user = partnerTokens.get(q.get("access_token"));
        if (user == null || !user[0].equals(q.get("openid"))) {
            return "{\"errcode\":40001,\"errmsg\":\"invalid credential, access_token is invalid or not latest\"}";
        }
        JsonObject o = new JsonObject();
        o.addProperty("openid", user[0]);
        // The nickname is a fixed prefix plus the unionid's last four characters, and sex, place
        // and headimgurl are empty or zero. WeChat returns the user's own profile.
        o.addProperty("nickname", "微信用户" + user[1].substring(user[1].length() - 4));
        o.addProperty("sex", 0);
        o.addProperty("province", "");
        o.addProperty("city", "");
        o.addProperty("country", "");
        o.addProperty("headimgurl", "");
        o.add("privilege", new JsonArray());
        o.addProperty("unionid", user[1]);
        return o.toString();
    }
}
