/*
 * Runs BookMain as Home starts it under Robolectric, then reads what it shows through its views
 * and adapters and compares that with the guides in StubServer's seed. The helpers work in order:
 * open builds the activity, fetched is polled until the first page's loading view is gone, and
 * only after that do firstList and titles read the rows. The tests share the server's process
 * state and the static fields of App and AppStr. Each test therefore starts the server itself and
 * puts back any static it changes in a finally block, so later tests see the usual setup.
 */
package britenex.ydniu.book;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.HttpDnsAsync;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.db.dao.NewLotteryDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.NewsLottery;
import britenex.ydniu.http.News;
import britenex.ydniu.http.PostData;
import britenex.ydniu.http.Session;
import britenex.ydniu.news.NewsDetailActivity;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static britenex.ydniu.Screens.serverDown;
import static britenex.ydniu.Screens.toastSays;
import static britenex.ydniu.Screens.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lottery guides (Home → BookMain → BookList → NewsBookPager) and the app's protocol against the stand-in
 * server: RSA both ways, the Sign, the response pool, HTTPDNS.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

    /** BookMain as Home starts it. */
    private static BookMain open(String name, int id) {
        // The empty path and the name and id extras are all the activity reads; setup() runs
        // create, start and resume, so the first fetch is already under way when this returns.
        Intent intent = new Intent(SoftApplication.getContext(), BookMain.class);
        intent.putExtra(LotStr.LOTTERY_PATH, "");
        intent.putExtra(LotStr.LOTTERY_NAME, name);
        intent.putExtra(LotStr.LOTTERY_ID, id);
        return Robolectric.buildActivity(BookMain.class, intent).setup().get();
    }

    /** The list of the first page (基础) of the 文字 tab, once it is built. */
    private static RecyclerView firstList(BookMain book) {
        // The pager sits inside the fragment container, and child 0 is the first page only once
        // the pager has laid it out, so callers wait for fetched first.
        ViewPager pager = book.findViewById(R.id.fragment).findViewById(R.id.viewPager);
        return ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.swipe_target);
    }

    /** The first fetch of the first page has ended (its loading view is gone). */
    private static boolean fetched(BookMain book) {
        // The viewPager check short-circuits, so polling before the page is inflated returns false
        // instead of looking up base_frag in a tree that lacks it.
        return book.findViewById(R.id.viewPager) != null
                && book.findViewById(R.id.fragment).findViewById(R.id.base_frag).getVisibility() == View.GONE;
    }

    /** The titles the rows show, bound through the list's own adapter. */
    private static List<String> titles(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder of view type 0 is made for every position, so rows that would be off
            // screen are bound too; this assumes every row uses type 0.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tvTitle)).getText().toString().trim());
        }
        return titles;
    }

    /** The seed's 双色球 基础 titles, newest first. */
    private static List<String> seedTitles() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : StubServer.seed().getAsJsonArray("guides")) {
            JsonObject g = e.getAsJsonObject();
            // Keeps only seed rows with LotCode ssq and TypeCode jcgl, the lottery and type the
            // first page of the 双色球 screen lists.
            if ("ssq".equals(g.get("LotCode").getAsString()) && "jcgl".equals(g.get("TypeCode").getAsString())) rows.add(g);
        }
        // Sorts newest first by comparing the UpdateTime strings, which matches time order only
        // while every timestamp has the same fixed-width format.
        rows.sort((a, b) -> b.get("UpdateTime").getAsString().compareTo(a.get("UpdateTime").getAsString()));
        List<String> titles = new ArrayList<>();
        for (JsonObject g : rows) titles.add(g.get("Title").getAsString());
        return titles;
    }

    @Test
    public void guidesOfOneLotteryPageByPage() {
        StubServer.start();
        // Id 5 is the lottery id passed for 双色球, the same id the filter tests open SsqFilter with.
        BookMain book = open("双色球", 5);
        assertEquals("双色球", ((TextView) book.findViewById(R.id.tvTitle)).getText().toString());
        // rows an earlier test cached may show first; load more opens once the first page is fetched
        waitUntil("first page", () -> fetched(book));
        RecyclerView list = firstList(book);
        List<String> all = seedTitles();
        // A page holds 15 rows, so the seed needs at least 16 matching guides for load more to
        // have anything to append.
        assertTrue("the seed has a second page", all.size() > 15);
        assertEquals(all.subList(0, 15), titles(list));
        assertTrue(book.findViewById(R.id.tvWord).isSelected());

        SwipeToLoadLayout swipe = book.findViewById(R.id.fragment).findViewById(R.id.swipeToLoadLayout);
        // Setting loading-more by hand fires the layout's load-more listener, which asks for page
        // 2 just as a pull up would.
        swipe.setLoadingMore(true);
        waitUntil("second page", () -> list.getAdapter().getItemCount() > 15);
        // The whole seed list, in order, shows that page 2 was appended after page 1 and not
        // merged or re-sorted.
        assertEquals(all, titles(list));

        // a row opens the article page for its URL
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        // The click listener sits on goto_news_detail inside the row, not on the row's root view.
        holder.itemView.findViewById(R.id.goto_news_detail).performClick();
        // Robolectric records the intent instead of launching the activity, so its extras can be
        // read here.
        Intent next = shadowOf(book).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The URL is built from the lottery code, the type code and a numeric article id.
        assertTrue(next.getStringExtra("URL"), next.getStringExtra("URL").matches("http://m\\.lottery-info\\.example/info/ssq/jcgl/\\d+\\.html"));
    }

    @Test
    public void serverDownLeavesTheListEmpty() throws Exception {
        // Every request fails from here on, and the finally block restarts the server even if an
        // assertion fails.
        serverDown();
        try {
            // no lotteries kept: the screen says why it stays empty
            DatabaseHelper.getInstance(SoftApplication.getContext()).getDao(NewsLottery.class).deleteBuilder().delete();
            open("福彩3D", 6);
            toastSays("没有可用的网络");
            // lotteries kept from an earlier run: the page is built and its fetch ends with no rows
            new NewLotteryDao(SoftApplication.getContext()).replaceAll(new Gson().fromJson(
                    StubServer.seed().get("lotteries"), new TypeToken<List<NewsLottery>>() {
                    }.getType()));
            // The lotteries written just above come from the seed, read through a TypeToken
            // because a generic List type can't be named by a class literal; this time the pager
            // is built, while its page fetch still fails.
            BookMain book = open("福彩3D", 6);
            // With the server down this call returns null rather than an AppCall carrying an
            // error.
            assertNull(News.getLotteryNews());
            waitUntil("fetch ended", () -> fetched(book));
            assertEquals(0, firstList(book).getAdapter().getItemCount());
            assertEquals("福彩3D", ((TextView) book.findViewById(R.id.tvTitle)).getText().toString());
            // The failed fetch leaves the screen open with its title, and nothing closes it.
            assertFalse(book.isFinishing());
        } finally {
            StubServer.start(); // the JVM's proxies point at a running stand-in again, for the tests after this one
        }
    }

    @Test
    public void protocolRoundTrip() {
        StubServer.start();
        // a long argument makes a request body of several RSA blocks; the reply is checked after decryption
        char[] longKey = new char[700];
        Arrays.fill(longKey, '攻');
        String key = new String(longKey);
        AppCall call = News.getNewsList(key, "ssq", "", 1);
        assertEquals("", call.Error);
        // Gson parses the reply into a Map whose numbers are Doubles, so Total is compared as 0.0.
        assertEquals(0.0, ((java.util.Map) call.Result).get("Total"));
        assertFalse(call.UsePool);
        // the same call again sends the previous ResponseSign: the server says UsePool and the app keeps its reply
        assertSame(call, News.getNewsList(key, "ssq", "", 1));
        // The key is computed over appKey, clientId, the method name and then the arguments in
        // call order; any change in that order gives another key, and the stored ResponseSign
        // would not be found.
        String sign = PostData.computeSignature(Arrays.asList(App.appKey, App.clientId, "News.GetNewsList", key, "ssq", "", 1));
        assertEquals(call.ResponseSign, PreferencesUtil.getString(SoftApplication.getContext(), sign));
        AppCall lotteries = News.getLotteryNews();
        assertEquals("", lotteries.Error);
        assertEquals(StubServer.seed().getAsJsonArray("lotteries").size(), ((List) lotteries.Result).size());
        // a request signed with another salt is refused
        String salt = App.signSalt;
        // signSalt is static, so the finally block puts it back before any later test signs a
        // request.
        App.signSalt = salt + "x";
        try {
            assertEquals("签名错误", Session.getNewSessionId().Error);
        } finally {
            App.signSalt = salt;
        }
        // HTTPDNS points the app at 127.0.0.1, which still reaches the server
        try {
            new HttpDnsAsync().start();
            // HttpDnsAsync runs in the background, so the test polls until it has set proxyUrl.
            waitUntil("HTTPDNS", () -> AppStr.proxyUrl.length() > 0);
            assertEquals("http://127.0.0.1/", AppStr.proxyUrl);
            // The request now goes through the proxy address, and the server's answer for an
            // unknown method shows it still reached the server.
            AppCall unknown = PostData.request("Nothing.Here");
            assertEquals("未知的方法: Nothing.Here", unknown.Error);
        } finally {
            // All three statics are cleared so that later tests reach the server directly again.
            AppStr.proxyUrl = "";
            AppStr.proxyHost = "";
            AppStr.certHost = "";
        }
    }
}
