package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Remote methods of the home area (registered by StubServer.start()): banners, recommended news and the last
 * draw of a lottery from seed.json, the app settings, the update check and the update package.
 */
final class HomeMethods {
    static void install() {
        // () -> the banners: [{Id, ImageUrl, Url}]
        StubServer.register("News.GetImageNews", call -> StubServer.seed().getAsJsonArray("banners"));
        // () -> the recommended news, newest first: [NewsInfo]
        StubServer.register("News.GetCommendNews", call -> {
            List<JsonElement> rows = new ArrayList<>();
            StubServer.seed().getAsJsonArray("news").forEach(rows::add);
            rows.sort((a, b) -> updateTime(b).compareTo(updateTime(a)));
            JsonArray result = new JsonArray();
            rows.forEach(result::add);
            return result;
        });
        // (lotteryId) -> the newest draw of that lottery: {LotteryId, Name (issue), OpenNumber "reds|blues", EndTime}
        StubServer.register("Open.GetLastIssue", call -> {
            int lotteryId = call.num(0);
            for (JsonElement e : StubServer.seed().getAsJsonArray("draws")) {
                JsonObject draw = e.getAsJsonObject();
                if (draw.get("LotteryId").getAsInt() != lotteryId || draw.getAsJsonArray("Issues").size() == 0) {
                    continue;
                }
                JsonObject last = null;
                for (JsonElement i : draw.getAsJsonArray("Issues")) {
                    if (last == null || i.getAsJsonObject().get("Name").getAsString()
                            .compareTo(last.get("Name").getAsString()) > 0) {
                        last = i.getAsJsonObject();
                    }
                }
                JsonObject result = last.deepCopy();
                result.addProperty("LotteryId", lotteryId);
                return result;
            }
            throw new Fail("暂无该彩种的开奖信息");
        });
        // () -> [{Key, Value}]
        StubServer.register("System.GetAppSetting", call -> StubServer.seed().getAsJsonArray("appSettings"));
        // ?n=app&t=platform&d=version&s= -> {Version, Content} of the newest version (seed "update"), {} for another app
        StubServer.registerPath("/GetAppCheckUpdate.aspx", ex -> {
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            StubServer.readBody(ex);
            JsonObject update = StubServer.seed().getAsJsonObject("update");
            JsonObject result = new JsonObject();
            if (update.get("App").getAsString().equals(query.get("n"))
                    && update.get("Platform").getAsString().equals(query.get("t"))) {
                result.add("Version", update.get("Version"));
                result.add("Content", update.get("Content"));
            }
            StubServer.reply(ex, 200, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
        });
        // the update package the app downloads (MainActivity, More, More1): a small zip naming the seed version
        for (String apk : new String[]{"/android/old/ssqdx.apk", "/android/old/app.apk"}) {
            StubServer.registerPath(apk, ex -> StubServer.reply(ex, 200, "application/vnd.android.package-archive", updatePackage()));
        }
    }

    private static String updateTime(JsonElement news) {
        return news.getAsJsonObject().get("UpdateTime").getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        return query;
    }

    private static byte[] updatePackage() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            // The package holds only version.txt, so it is a zip but not an installable APK,
            // despite the APK path and content type.
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(StubServer.seed().getAsJsonObject("update").get("Version").getAsString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
