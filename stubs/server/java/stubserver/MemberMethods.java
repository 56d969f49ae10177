package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Remote methods of the member area (registered by StubServer.start()): nickname, avatar (the uploaded picture is
 * served at the avatar's URL), login and pay passwords, the pay-password switch, suggestions, site messages, saved
 * numbers (Scheme.GetBuyDetails), red-packet/reward records (User.GetPayList) and recharge orders. The data of a
 * signed-in account (AccountMethods.requireLogin) is kept here per account code; saved numbers, reward records and
 * site messages are seeded from seed.json "member" with days-ago times. Billing: every pay channel answers that the
 * order is unpaid.
 */
final class MemberMethods {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private static final Map<String, String> payPasswords = new HashMap<>();
    private static final Map<String, List<JsonObject>> suggests = new HashMap<>();
    /** account code → id of each seeded message read (state 1). */
    private static final Map<String, List<Integer>> readMessages = new HashMap<>();
    private static final Map<Integer, JsonObject> orders = new HashMap<>();
    private static int nextSuggestId = 1;
    private static int nextOrder = 100001;

    static void install() {
        StubServer.register("User.EditNickName", MemberMethods::editNickName);
        StubServer.register("User.EditImgFace", MemberMethods::editImgFace);
        StubServer.register("User.UpdateLoginPass", MemberMethods::updateLoginPass);
        StubServer.register("User.UpdatePayword", MemberMethods::updatePayword);
        StubServer.register("User.UpdatePaywordShowType", MemberMethods::updatePaywordShowType);
        StubServer.register("User.SuggestAdd", MemberMethods::suggestAdd);
        StubServer.register("User.GetMySuggest", MemberMethods::mySuggests);
        StubServer.register("User.GetMessageList", MemberMethods::messageList);
        StubServer.register("User.GetMessageById", MemberMethods::messageById);
        StubServer.register("User.UpdateMessageById", MemberMethods::updateMessage);
        StubServer.register("Sms.GetUReadSmsSiteCount", MemberMethods::unreadCount);
        StubServer.register("Scheme.GetBuyDetails", MemberMethods::buyDetails);
        StubServer.register("User.GetPayList", MemberMethods::payList);
        StubServer.register("User.GetNewPayNumber", MemberMethods::newPayNumber);
        StubServer.register("Pay.GetAliPayInfo", call -> unpaid(call, call.str(0)));
        StubServer.register("Pay.GetUnionPayInfo", call -> unpaid(call, call.str(0)));
        StubServer.register("Pay.GetEcoPayInfo", MemberMethods::ecoPayInfo);
    }

    // ------------------------------------------------------------ profile and passwords

    /** (nickName): the user code is not sent; the name must be free. */
    private static synchronized Object editNickName(Call call) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        String nick = call.str(0) == null ? "" : call.str(0).trim();
        if (nick.isEmpty()) throw new Fail("请输入昵称");
        if (nick.length() > 16) throw new Fail("昵称不能超过16个字");
        AccountMethods.Account other = AccountMethods.find(nick);
        if (other != null && other != a) throw new Fail("该昵称已被使用");
        a.name = nick;
        return true;
    }

    /** (Base64 JPEG/PNG): the picture's MD5 becomes the FaceImageCode; success is Error "" with no Result. */
    private static synchronized Object editImgFace(Call call) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(call.str(0) == null ? "" : call.str(0));
        } catch (IllegalArgumentException e) {
            throw new Fail("图片格式错误");
        }
        boolean jpeg = image.length > 3 && (image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8;
        boolean png = image.length > 8 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        if (!jpeg && !png) throw new Fail("图片格式错误");
        a.faceImageCode = StubServer.md5(new String(Base64.getEncoder().encode(image), StandardCharsets.US_ASCII));
        final byte[] served = image;
        final String type = jpeg ? "image/jpeg" : "image/png";
        StubServer.registerPath(avatarPath(a.code, a.faceImageCode),
                ex -> StubServer.reply(ex, 200, type, served));
        return null;
    }

    /** The path of an avatar on the image host, as common.ImageLoadUtils.loadAvatar builds its URL. */
    static String avatarPath(String code, String faceImageCode) {
        return "/face/" + code + "/" + faceImageCode + ".jpg";
    }

    /** (old, new, new again). */
    private static synchronized Object updateLoginPass(Call call) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        if (a.password == null || !a.password.equals(call.str(0))) throw new Fail("原密码错误");
        String password = call.str(1);
        if (password == null || password.length() < 6 || password.length() > 12) throw new Fail("密码长度必须在6-12个之间");
        if (!password.equals(call.str(2))) throw new Fail("两次输入密码不一致");
        a.password = password;
        return true;
    }

    /** Until first changed, the pay password is the login password. */
    private static String payPassword(AccountMethods.Account a) {
        String p = payPasswords.get(a.code);
        return p != null ? p : a.password;
    }

    /** (old, new, new again, type). */
    private static synchronized Object updatePayword(Call call) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        String old = call.str(0);
        if (old == null || !old.equals(payPassword(a))) throw new Fail("原支付密码错误");
        String password = call.str(1);
        if (password == null || password.length() < 6) throw new Fail("支付密码不能少于6位");
        if (!password.equals(call.str(2))) throw new Fail("两次输入的新支付密码不一致");
        payPasswords.put(a.code, password);
        return true;
    }

    /** (pay password, 1 = ask for it when buying / 0 = don't). */
    private static synchronized Object updatePaywordShowType(Call call) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        if (!payPassword(a).equals(call.str(0))) throw new Fail("支付密码错误");
        int type = call.num(1);
        if (type != 0 && type != 1) throw new Fail("参数错误");
        return type;
    }

    // ------------------------------------------------------------ suggestions

    /** (title, content) or (type 1..5, title, content, reply). */
    private static synchronized Object suggestAdd(Call call) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        boolean typed = call.size() >= 4;
        int type = typed ? call.num(0) : 0;
        String title = call.str(typed ? 1 : 0);
        String content = call.str(typed ? 2 : 1);
        if (content == null || content.trim().isEmpty()) throw new Fail("建议内容不能为空");
        if (typed && (type < 1 || type > 5)) throw new Fail("请选择建议类型");
        JsonObject s = new JsonObject();
        s.addProperty("Id", nextSuggestId++);
        s.addProperty("Type", type);
        s.addProperty("Title", title == null ? "" : title);
        s.addProperty("Content", content);
        s.addProperty("InitTime", format(new Date()));
        s.addProperty("IsReply", "0");
        s.addProperty("ReplyTime", "");
        s.addProperty("Score", 0);
        suggests.computeIfAbsent(a.code, k -> new ArrayList<>()).add(0, s);
        return s.get("Id").getAsInt();
    }

    /** (pageSize, pageIndex) or (pageSize, pageIndex, type -1 = all, "Month|n", order): newest first. */
    private static synchronized Object mySuggests(Call call) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        int type = call.size() > 2 ? call.num(2) : -1;
        Date since = call.size() > 3 ? since(call.str(3)) : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : suggests.getOrDefault(a.code, new ArrayList<>())) {
            if (type != -1 && s.get("Type").getAsInt() != type) continue;
            if (since != null && parse(s.get("InitTime").getAsString()).before(since)) continue;
            rows.add(s);
        }
        return page(rows, call.num(1), call.num(0));
    }

    // ------------------------------------------------------------ site messages

    /** The seeded messages as this account sees them (state 0 unread, 1 read), newest first. */
    private static List<JsonObject> messages(AccountMethods.Account a) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray seeded = member().getAsJsonArray("messages");
        List<Integer> read = readMessages.getOrDefault(a.code, new ArrayList<>());
        for (JsonElement e : seeded) {
            JsonObject m = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("Id", m.get("Id").getAsInt());
            o.addProperty("Title", m.get("Title").getAsString());
            o.addProperty("Content", m.get("Content").getAsString());
            o.addProperty("InitTime", format(daysAgo(m.get("DaysAgo").getAsInt())));
            o.addProperty("State", read.contains(m.get("Id").getAsInt()) ? 1 : 0);
            list.add(o);
        }
        list.sort((x, y) -> y.get("InitTime").getAsString().compareTo(x.get("InitTime").getAsString()));
        return list;
    }

    /** (pageIndex, pageSize, hasReid, only unread). */
    private static synchronized Object messageList(Call call) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        boolean onlyNew = call.bool(3);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : messages(a)) {
            if (onlyNew && m.get("State").getAsInt() == 1) continue;
            JsonObject row = m.deepCopy();
            row.remove("Content");
            rows.add(row);
        }
        return page(rows, call.num(0), call.num(1));
    }

    private static synchronized Object messageById(Call call) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        for (JsonObject m : messages(a)) {
            if (m.get("Id").getAsInt() == call.num(0)) return m;
        }
        throw new Fail("消息不存在");
    }

    /** (id, state 1 = read / 0 = unread). */
    private static synchronized Object updateMessage(Call call) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        messageById(call);
        List<Integer> read = readMessages.computeIfAbsent(a.code, k -> new ArrayList<>());
        Integer id = call.num(0);
        read.remove(id);
        if (call.num(1) == 1) read.add(id);
        return true;
    }

    private static synchronized Object unreadCount(Call call) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        int count = 0;
        for (JsonObject m : messages(a)) {
            if (m.get("State").getAsInt() == 0) count++;
        }
        return count;
    }

    // ------------------------------------------------------------ saved numbers and reward records

    /** (pageSize, pageIndex, lotteryId, "Month|n"): the account's saved numbers of one lottery, newest first. */
    private static synchronized Object buyDetails(Call call) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        int lotteryId = call.num(2);
        Date since = since(call.str(3));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : seededRows("numbers", a)) {
            if (n.get("LotteryId").getAsInt() != lotteryId) continue;
            Date time = daysAgo(n.get("DaysAgo").getAsInt());
            if (since != null && time.before(since)) continue;
            JsonObject row = n.deepCopy();
            row.remove("DaysAgo");
            row.addProperty("InitUserName", a.name);
            row.addProperty("InitTime", format(time));
            rows.add(row);
        }
        rows.sort((x, y) -> y.get("InitTime").getAsString().compareTo(x.get("InitTime").getAsString()));
        JsonObject page = page(rows, call.num(1), call.num(0));
        page.add("List", page.remove("Rows"));
        return page;
    }

    /**
     * (pageIndex, pageSize, start day, end day, kind, order): kind 0 red packets received, 1 sent, 2 rewards received,
     * 3 given; Count and Money total the whole range.
     */
    private static synchronized Object payList(Call call) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        Date from = parseDay(call.str(2));
        Date to = parseDay(call.str(3));
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        end.add(Calendar.DAY_OF_MONTH, 1);
        int kind = call.num(4);
        List<JsonObject> rows = new ArrayList<>();
        double money = 0;
        for (JsonObject r : seededRows("rewards", a)) {
            Date time = daysAgo(r.get("DaysAgo").getAsInt());
            if (r.get("Kind").getAsInt() != kind || time.before(from) || !time.before(end.getTime())) continue;
            JsonObject row = new JsonObject();
            row.addProperty("UserName", r.get("UserName").getAsString());
            row.addProperty("Money", r.get("Money").getAsDouble());
            row.addProperty("InitTime", format(time));
            rows.add(row);
            money += r.get("Money").getAsDouble();
        }
        JsonObject page = page(rows, call.num(0), call.num(1));
        page.addProperty("Count", rows.size());
        page.addProperty("Money", Math.round(money * 100) / 100.0);
        return page;
    }

    // ------------------------------------------------------------ recharge (billing answers unpaid)

    /** (channel, amount, "0"): a new recharge order for the signed-in account; its number is the Result. */
    private static synchronized Object newPayNumber(Call call) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        double amount;
        try {
            amount = Double.parseDouble(call.str(1));
        } catch (RuntimeException e) {
            throw new Fail("充值金额错误");
        }
        if (amount <= 0) throw new Fail("充值金额错误");
        JsonObject order = new JsonObject();
        order.addProperty("Number", nextOrder);
        order.addProperty("Code", a.code);
        order.addProperty("Channel", call.str(0));
        order.addProperty("Amount", amount);
        orders.put(nextOrder, order);
        return nextOrder++;
    }

    private static JsonObject order(Call call, String number) {
        AccountMethods.Account a = AccountMethods.requireLogin(call);
        JsonObject order = null;
        try {
            order = orders.get(Integer.parseInt(number.trim()));
        } catch (RuntimeException ignored) {
        }
        if (order == null || !order.get("Code").getAsString().equals(a.code)) throw new Fail("订单" + number + "不存在");
        return order;
    }

    private static synchronized Object unpaid(Call call, String number) {
        order(call, number);
        throw new Fail("订单" + number + "未支付：暂不支持在线支付");
    }

    /** (order number, amount): retErr "0000" would start the pay plugin; here the order stays unpaid. */
    private static synchronized Object ecoPayInfo(Call call) {
        order(call, call.str(0));
        JsonObject r = new JsonObject();
        r.addProperty("retCode", "1002");
        r.addProperty("retErr", "订单" + call.str(0) + "未支付：暂不支持在线支付");
        return r;
    }

    // ------------------------------------------------------------ helpers

    private static JsonObject member() {
        JsonObject m = StubServer.seed().getAsJsonObject("member");
        if (m == null) throw new Fail("服务器未配置会员数据");
        return m;
    }

    /** seed "member"[key][account code] (an account with none has no rows). */
    private static List<JsonObject> seededRows(String key, AccountMethods.Account a) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject byCode = member().getAsJsonObject(key);
        if (byCode != null && byCode.has(a.code)) {
            for (JsonElement e : byCode.getAsJsonArray(a.code)) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** Rows of one page (1-based) and the total: {Rows, Total, PageIndex}. */
    private static JsonObject page(List<JsonObject> rows, int pageIndex, int pageSize) {
        if (pageIndex < 1 || pageSize < 1) throw new Fail("参数错误");
        JsonArray out = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(rows.size(), pageIndex * pageSize); i++) out.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("Rows", out);
        o.addProperty("Total", rows.size());
        o.addProperty("PageIndex", pageIndex);
        return o;
    }

    /** "Month|n" → n months ago; anything else (or null) → no limit. */
    private static Date since(String period) {
        if (period == null || !period.startsWith("Month|")) return null;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -Integer.parseInt(period.substring(6)));
        return c.getTime();
    }

    private static Date daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c.getTime();
    }

    private static String format(Date d) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(d);
    }

    private static Date parse(String s) {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(s);
        } catch (Exception e) {
            throw new Fail("时间格式错误");
        }
    }

    private static Date parseDay(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(s);
        } catch (Exception e) {
            throw new Fail("时间格式错误");
        }
    }
}
