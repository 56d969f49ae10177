package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Remote methods of the news area: lotteries and lottery guides, from seed.json. */
final class NewsMethods {
    /** Rows per page of News.GetNewsList (the app's NewsBookPager.PAGE_SIZE). */
    static final int PAGE_SIZE = 15;

    static void install() {
        // () -> the lotteries the guides are kept for: [{Id, Name, Code, UpdateFlag}]
        StubServer.register("News.GetLottery", call -> StubServer.seed().getAsJsonArray("lotteries"));
        // (category jcgl/jjgl/gsgl, lottery code, type, page from 1) -> {Rows, Total, PageIndex, PageSize}, newest first
        StubServer.register("News.GetNewsList", call -> {
            String category = call.str(0);
            String lotCode = call.str(1);
            int page = Math.max(1, call.num(3));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : StubServer.seed().getAsJsonArray("guides")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("TypeCode").getAsString().equals(category) && g.get("LotCode").getAsString().equals(lotCode)) {
                    rows.add(g);
                }
            }
            rows.sort((a, b) -> b.get("UpdateTime").getAsString().compareTo(a.get("UpdateTime").getAsString()));
            JsonArray pageRows = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
                pageRows.add(rows.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("Rows", pageRows);
            result.addProperty("Total", rows.size());
            result.addProperty("PageIndex", page);
            result.addProperty("PageSize", PAGE_SIZE);
            return result;
        });
    }
}
