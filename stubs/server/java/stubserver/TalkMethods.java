package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Remote methods of the talk area (registered by StubServer.start()): the news tab's pages (News.GetNewsForApp),
 * the draw results (Open.*), the talk tab (Talk.*) and the user search (Index.SearchUser), answered from seed.json
 * ("news", "guides", "draws", "matches", "talk") and the posts each user has read (kept while running).
 */
final class TalkMethods {
    /** Rows per page of News.GetNewsForApp and Index.SearchUser. */
    static final int PAGE_SIZE = 15;
    /** Lines of the winners' ticker. */
    static final int BROADCAST_LINES = 10;
    /** News tab type (the tab's position) → the seed list it shows: 0 新闻, 1 攻略. */
    static final String[] NEWS_TYPES = {"news", "guides"};
    /** user id → ids of the followed users' posts that user has read. */
    private static final Map<Integer, Set<Integer>> readPosts = new HashMap<>();

    static void install() {
        synchronized (readPosts) {
            readPosts.clear();
        }
        StubServer.register("News.GetNewsForApp", TalkMethods::newsForApp);
        StubServer.register("Open.GetOpenList", TalkMethods::openList);
        StubServer.register("Open.GetMatchIssues", TalkMethods::matchIssues);
        StubServer.register("Talk.GetTalkModules", call -> talk().getAsJsonArray("modules"));
        StubServer.register("Talk.GetMyAttentionTalks", TalkMethods::attentionTalks);
        StubServer.register("Talk.GetMyTalkCount", call -> unread(call.num(0), false));
        StubServer.register("Talk.GetMyAttentionTalkCount", call -> unread(call.num(0), call.bool(1)));
        StubServer.register("Talk.GetRollBroadcast", TalkMethods::rollBroadcast);
        StubServer.register("Talk.GetTopUsers", TalkMethods::topUsers);
        StubServer.register("Index.SearchUser", TalkMethods::searchUser);
    }

    private static JsonObject talk() {
        return StubServer.seed().getAsJsonObject("talk");
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static String text(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /**
     * (lottery ids joined by ",", "" for all; Id of the last row shown, "" for the first page; type) → the next
     * PAGE_SIZE rows of that type for those lotteries, newest first.
     */
    private static Object newsForApp(Call call) {
        List<String> ids = Arrays.asList(call.str(0).split(","));
        String lastId = call.str(1);
        int type = call.num(2);
        if (type < 0 || type >= NEWS_TYPES.length) throw new Fail("没有这类资讯");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : list(StubServer.seed().getAsJsonArray(NEWS_TYPES[type]))) {
            if (call.str(0).isEmpty() || ids.contains(text(n, "LotId"))) rows.add(n);
        }
        rows.sort(Comparator.comparing((JsonObject n) -> text(n, "UpdateTime")).reversed()
                .thenComparing(n -> -n.get("Id").getAsInt()));
        int from = 0;
        if (lastId != null && !lastId.isEmpty()) {
            from = rows.size();
            for (int i = 0; i < rows.size(); i++) {
                if (text(rows.get(i), "Id").equals(lastId)) from = i + 1;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + PAGE_SIZE); i++) page.add(rows.get(i));
        return page;
    }

    /** () → the latest draw of each lottery: {LotteryId, LotteryName, OpenFrequency, Name, OpenNumber, EndTime}. */
    private static Object openList(Call call) {
        JsonArray result = new JsonArray();
        for (JsonObject d : list(StubServer.seed().getAsJsonArray("draws"))) {
            JsonObject latest = null;
            for (JsonObject issue : list(d.getAsJsonArray("Issues"))) {
                if (latest == null || text(issue, "EndTime").compareTo(text(latest, "EndTime")) > 0) latest = issue;
            }
            if (latest == null) continue;
            JsonObject row = new JsonObject();
            row.add("LotteryId", d.get("LotteryId"));
            row.add("LotteryName", d.get("LotteryName"));
            row.add("OpenFrequency", d.get("OpenFrequency"));
            row.add("Name", latest.get("Name"));
            row.add("OpenNumber", latest.get("OpenNumber"));
            row.add("EndTime", latest.get("EndTime"));
            result.add(row);
        }
        return result;
    }

    /**
     * () → per match lottery name, the summary of its latest issue: {IssueName, LotteryId, TotalCount, HostWin,
     * HostFlat, HostLost, HostCold}; a cold result is one the favourite ("home", "draw", "away") did not get.
     */
    private static Object matchIssues(Call call) {
        Map<String, String> latestIssue = new HashMap<>();
        List<JsonObject> matches = list(StubServer.seed().getAsJsonArray("matches"));
        for (JsonObject m : matches) {
            latestIssue.merge(text(m, "LotteryName"), text(m, "Issue"), (a, b) -> a.compareTo(b) >= 0 ? a : b);
        }
        Map<String, JsonObject> result = new LinkedHashMap<>();
        for (JsonObject m : matches) {
            String name = text(m, "LotteryName");
            if (!text(m, "Issue").equals(latestIssue.get(name))) continue;
            JsonObject s = result.get(name);
            if (s == null) {
                s = new JsonObject();
                s.addProperty("IssueName", text(m, "Issue"));
                s.add("LotteryId", m.get("LotteryId"));
                for (String k : new String[]{"TotalCount", "HostWin", "HostFlat", "HostLost", "HostCold"}) s.addProperty(k, 0);
                result.put(name, s);
            }
            int home = m.get("HomeScore").getAsInt(), away = m.get("AwayScore").getAsInt();
            String outcome = home > away ? "home" : home == away ? "draw" : "away";
            add(s, "TotalCount");
            add(s, outcome.equals("home") ? "HostWin" : outcome.equals("draw") ? "HostFlat" : "HostLost");
            if (!outcome.equals(text(m, "Favourite"))) add(s, "HostCold");
        }
        JsonObject o = new JsonObject();
        result.forEach(o::add);
        return o;
    }

    private static void add(JsonObject o, String key) {
        o.addProperty(key, o.get(key).getAsInt() + 1);
    }

    private static JsonObject user(int id) {
        for (JsonObject u : list(talk().getAsJsonArray("users"))) {
            if (u.get("Id").getAsInt() == id) return u;
        }
        throw new Fail("没有这个用户");
    }

    /** The posts of the users userId follows (talk.follows[userId]), newest first, as TalkInfo rows. */
    private static List<JsonObject> followedPosts(int userId) {
        JsonElement follows = talk().getAsJsonObject("follows").get(String.valueOf(userId));
        Set<Integer> followed = new HashSet<>();
        if (follows != null) {
            for (JsonElement e : follows.getAsJsonArray()) followed.add(e.getAsInt());
        }
        Map<Integer, String> modules = new HashMap<>();
        for (JsonObject m : list(talk().getAsJsonArray("modules"))) modules.put(m.get("Id").getAsInt(), text(m, "Name"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : list(talk().getAsJsonArray("posts"))) {
            if (!followed.contains(p.get("UserId").getAsInt())) continue;
            JsonObject author = user(p.get("UserId").getAsInt());
            JsonObject row = new JsonObject();
            row.add("Id", p.get("Id"));
            row.add("UserName", author.get("Name"));
            row.add("UserCode", author.get("Code"));
            row.add("FaceImageCode", author.get("FaceImageCode"));
            row.addProperty("ModuleName", modules.get(p.get("ModuleId").getAsInt()));
            row.add("Title", p.get("Title"));
            row.add("Content", p.get("Content"));
            row.add("CreateTime", p.get("CreateTime"));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> text(r, "CreateTime")).reversed());
        return rows;
    }

    /** (user id, page size, page from 1) → that page of the followed users' posts. */
    private static Object attentionTalks(Call call) {
        List<JsonObject> rows = followedPosts(call.num(0));
        int size = Math.max(1, call.num(1)), page = Math.max(1, call.num(2));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) result.add(rows.get(i));
        return result;
    }

    /** The number of followed users' posts userId has not read (counted before markRead marks them all read). */
    private static Object unread(int userId, boolean markRead) {
        synchronized (readPosts) {
            Set<Integer> read = readPosts.computeIfAbsent(userId, k -> new HashSet<>());
            int count = 0;
            for (JsonObject p : followedPosts(userId)) {
                if (!read.contains(p.get("Id").getAsInt())) count++;
                if (markRead) read.add(p.get("Id").getAsInt());
            }
            return count;
        }
    }

    /** () → the latest wins (talk.wins), newest first, as ticker lines. */
    private static Object rollBroadcast(Call call) {
        List<JsonObject> wins = list(talk().getAsJsonArray("wins"));
        wins.sort(Comparator.comparing((JsonObject w) -> text(w, "Time")).reversed());
        JsonArray lines = new JsonArray();
        for (int i = 0; i < Math.min(BROADCAST_LINES, wins.size()); i++) {
            JsonObject w = wins.get(i);
            lines.add("恭喜 " + text(user(w.get("UserId").getAsInt()), "Name") + " 喜中" + text(w, "LotteryName")
                    + text(w, "Prize") + " " + w.get("Money").getAsLong() + "元");
        }
        return lines;
    }

    /** () → the users by their total winnings (talk.wins), highest first: {Id, Name, Code, FaceImageCode, WinMoney}. */
    private static Object topUsers(Call call) {
        Map<Integer, Double> totals = new HashMap<>();
        for (JsonObject w : list(talk().getAsJsonArray("wins"))) {
            totals.merge(w.get("UserId").getAsInt(), w.get("Money").getAsDouble(), Double::sum);
        }
        List<Map.Entry<Integer, Double>> ranked = new ArrayList<>(totals.entrySet());
        ranked.sort(Map.Entry.<Integer, Double>comparingByValue().reversed());
        JsonArray result = new JsonArray();
        for (Map.Entry<Integer, Double> e : ranked) {
            JsonObject u = user(e.getKey());
            JsonObject row = new JsonObject();
            for (String k : new String[]{"Id", "Name", "Code", "FaceImageCode"}) row.add(k, u.get(k));
            row.addProperty("WinMoney", e.getValue());
            result.add(row);
        }
        return result;
    }

    /**
     * (keyword, page from 1) → {Rows, PageIndex}: the talk users whose name holds the keyword, PAGE_SIZE a page;
     * PageIndex is the page answered, or the last page there is when asked past the end.
     */
    private static Object searchUser(Call call) {
        String keyword = call.str(0).trim();
        int page = Math.max(1, call.num(1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : list(talk().getAsJsonArray("users"))) {
            if (!keyword.isEmpty() && text(u, "Name").contains(keyword)) found.add(u);
        }
        int pages = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) rows.add(found.get(i));
        JsonObject result = new JsonObject();
        result.add("Rows", rows);
        result.addProperty("PageIndex", Math.min(page, pages));
        return result;
    }
}
