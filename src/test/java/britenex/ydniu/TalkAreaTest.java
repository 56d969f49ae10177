/*
 * Runs the news, draws, talk, search and LotteryBook screens end to end under Robolectric, with
 * StubServer answering from its seed JSON. Each test builds MainActivity or the screen itself,
 * switches tabs by clicking the bottom buttons, and reads lists back through their adapters. rows
 * counts a RecyclerView's items, and row binds a fresh view holder so its texts match what the
 * list would show. All waits go through Screens.waitUntil because the data arrives from background
 * requests. Tests that change the seed or the database undo the change in finally blocks, since
 * the JVM and the server are shared.
 */
package britenex.ydniu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.book.LotteryBook;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.App;
import britenex.ydniu.db.dao.NewsColumnBeanDao;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.fragment.Opened;
import britenex.ydniu.fragment.Recommend;
import britenex.ydniu.fragment.TalkModules;
import britenex.ydniu.more.OpenAct;
import britenex.ydniu.news.EditNewsColumnActivity;
import britenex.ydniu.news.NewsDetailActivity;
import britenex.ydniu.search.SearchActivity;
import britenex.ydniu.talk.TalkPage;
import britenex.ydniu.talk.Video_activity;
import britenex.ydniu.widget.XCFlowLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static britenex.ydniu.Screens.idle;
import static britenex.ydniu.Screens.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news tab, the draw results, the talk tab, the user search and LotteryBook, through the real screens
 * against the stand-in server (seed.json "news", "guides", "draws", "matches", "talk").
 */
@RunWith(RobolectricTestRunner.class)
public class TalkAreaTest {

    @BeforeClass
    public static void server() {
        // Started once for the class. Several tests edit its seed JSON in place and put it back
        // afterwards.
        StubServer.start();
    }

    /** All texts under a view, joined by "|". */
    private static String text(View v) {
        // A TextView ends the walk, and each text is followed by "|", so two TextViews give
        // "a|b|". An empty text still adds a "|", which is why the draws test collapses "||".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    private static int rows(View list) {
        RecyclerView.Adapter a = ((RecyclerView) list).getAdapter();
        // A list that has no adapter yet counts as empty, so a wait on rows can start before any
        // data has arrived.
        return a == null ? 0 : a.getItemCount();
    }

    /** The texts of row pos of a RecyclerView, bound the way the list binds it. */
    private static String row(View list, int pos) {
        RecyclerView rv = (RecyclerView) list;
        RecyclerView.Adapter a = rv.getAdapter();
        // The holder is created for the row's own view type and bound off-screen, so rows that are
        // not laid out can be read too. The holder is never attached to the RecyclerView.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return text(h.itemView);
    }

    private static <T extends Fragment> T tab(MainActivity main, int button, Class<T> type) {
        // Clicks the button without Screens.click. The idle after it commits the tab's fragment
        // transaction.
        main.findViewById(button).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // isVisible needs the fragment to be added, not hidden and with an attached, visible
            // view, so hidden instances of the same class are passed over.
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Unlike Screens.started, this does not wait: the Intent must already be queued when it is
     * called. Intents for other screens are drained and dropped on the way.
     */
    private static Intent started(Class<? extends Activity> screen) {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    @Test
    public void newsTabListsEachColumnsNewsAndThePopUpSwitchesColumns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Recommend news = tab(main, R.id.bottom_coBuy_layout, Recommend.class);
        View page = list(news, "新闻");
        // 双色球 is the column selected at start, and the seed holds two 双色球 news items.
        waitUntil("双色球 news", () -> rows(page) == 2);
        assertTrue(row(page, 0).contains("双色球第2024150期开奖"));
        assertTrue(row(page, 1).contains("双色球年末派奖活动说明"));

        news.getView().findViewById(R.id.ll_selected_lotId).performClick();
        idle();
        // The column chooser is a PopupWindow whose content is a ListView. Taking the latest
        // pop-up gets the one just opened.
        ListView columns = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The entries are 推荐, the three lottery columns, and a last entry that opens the editor.
        assertEquals("推荐|双色球|大乐透|福彩3D|编辑栏目", String.join("|", names(columns)));
        // Position 2 is 大乐透. With a null view, performItemClick still calls the list's item-click
        // listener.
        columns.performItemClick(null, 2, 2);
        idle();
        // The title above the pager follows the selected column.
        assertEquals("大乐透", ((TextView) news.getView().findViewById(R.id.top_pay_tv_title)).getText().toString());
        View dlt = list(news, "新闻");
        // The page cache is read again after the switch, and the wait also checks the first title,
        // so rows still showing 双色球 do not pass.
        waitUntil("大乐透 news", () -> rows(dlt) == 2 && row(dlt, 0).contains("大乐透第2024152期开奖公告"));
        View guides = list(news, "攻略");
        waitUntil("大乐透 guides", () -> rows(guides) > 0 && row(guides, 0).contains("大乐透"));

        RecyclerView rv = (RecyclerView) dlt;
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, 0);
        // The row's detail link starts NewsDetailActivity with the article's address in the "URL"
        // extra, which started() then finds in the queue.
        h.itemView.findViewById(R.id.goto_news_detail).performClick();
        Intent detail = started(NewsDetailActivity.class);
        assertEquals("http://m.lottery-info.example/info/dlt/xw/2002.html", detail.getStringExtra("URL"));
        assertEquals("资讯详情", ((TextView) Screens.open(NewsDetailActivity.class, detail).findViewById(R.id.top_tv_title)).getText().toString());

        news.getView().findViewById(R.id.ll_selected_lotId).performClick();
        idle();
        ListView again = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 4, the last entry, opens the column editor instead of selecting a column.
        again.performItemClick(null, 4, 4);
        assertNotNull(started(EditNewsColumnActivity.class));

        // 推荐 holds every column's lotteries: 46 guides, 15 a page, the next page after the last one shown
        news.getView().findViewById(R.id.ll_selected_lotId).performClick();
        // The existing comment covers the paging. Position 0, chosen below, is 推荐.
        idle();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        View all = list(news, "攻略");
        waitUntil("first page", () -> rows(all) == 15);
        ((SwipeToLoadLayout) news.pageCache.get("攻略").getView().findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // setLoadingMore(true) fires the same load-more listener that a pull at the list's end
        // would fire. 30 rows are two pages of 15, and all of the 46 guides would take four pages.
        waitUntil("second page", () -> rows(all) == 30);
        java.util.Set<String> titles = new java.util.HashSet<>();
        // Thirty distinct row texts show that the second page continued after the first and
        // repeated none of its rows.
        for (int i = 0; i < 30; i++) titles.add(row(all, i));
        assertEquals(30, titles.size());
    }

    @Test
    public void columnEditorStoresTheTickedLotteriesAsTheNewsTabsColumns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Recommend news = tab(main, R.id.bottom_coBuy_layout, Recommend.class);
        try {
            // Each poll opens the pop-up again through columns, so the names are read fresh every
            // time.
            waitUntil("columns", () -> columns(news).equals("推荐|双色球|大乐透|福彩3D|编辑栏目"));
            popup(news).performItemClick(null, 4, 4);
            Intent edit = started(EditNewsColumnActivity.class);
            EditNewsColumnActivity editor = Screens.open(EditNewsColumnActivity.class, edit);
            assertEquals("编辑栏目", ((TextView) editor.findViewById(R.id.top_tv_title)).getText().toString());
            // On opening, the editor ticks exactly the three lotteries that the pop-up lists as
            // columns.
            assertEquals("双色球|大乐透|福彩3D|", ticked(editor));
            ListView lotteries = (ListView) editor.findViewById(R.id.lv_column);
            lotteries.performItemClick(null, 1, 1);   // 大乐透 off
            lotteries.performItemClick(null, 4, 4);   // 11选5 on
            // btn_done finishes the editor after setting its result.
            Screens.click(editor, R.id.btn_done);
            assertTrue(editor.isFinishing());
            // The two activities were built separately, so the editor's result code and Intent are
            // handed to MainActivity by hand, together with the Intent that started the editor.
            shadowOf(main).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            // The new columns keep the editor's list order, so 11选5 ends up after 福彩3D.
            waitUntil("new columns", () -> columns(news).equals("推荐|双色球|福彩3D|11选5|编辑栏目"));
            // Position 3 is now 11选5, because the pop-up's entries moved with the new columns.
            popup(news).performItemClick(null, 3, 3);
            idle();
            View page = list(news, "新闻");
            waitUntil("11选5 news", () -> rows(page) == 1 && row(page, 0).contains("11选5每日开奖时间说明"));

            // A second MainActivity reads the columns back from storage, which shows that the
            // choice outlives the screen that made it.
            Recommend restarted = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.bottom_coBuy_layout, Recommend.class);
            waitUntil("stored columns", () -> columns(restarted).equals("推荐|双色球|福彩3D|11选5|编辑栏目"));
            popup(restarted).performItemClick(null, 4, 4);
            assertEquals("双色球|福彩3D|11选5|", ticked(Screens.open(EditNewsColumnActivity.class, started(EditNewsColumnActivity.class))));
        } finally {
            // The stored columns are deleted whatever happened, so the other tests again see 推荐
            // with the default three lotteries.
            new NewsColumnBeanDao(main).deleteAll();
        }
    }

    /** Opens the news tab's column pop-up and returns its list. */
    private static ListView popup(Recommend news) {
        // Every call opens a new pop-up; the previous one is not dismissed here.
        news.getView().findViewById(R.id.ll_selected_lotId).performClick();
        idle();
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String columns(Recommend news) {
        return String.join("|", names(popup(news)));
    }

    /** The ticked lotteries of the column editor, once it has listed them, each followed by "|". */
    private static String ticked(EditNewsColumnActivity editor) {
        ListView list = (ListView) editor.findViewById(R.id.lv_column);
        // The editor lists 7 lotteries. Waiting for all of them avoids reading the ticks before
        // the list is filled.
        waitUntil("lotteries", () -> list.getCount() == 7);
        StringBuilder s = new StringBuilder();
        // The item's string form is taken as its name, and the ticks come from the ListView's own
        // check state.
        for (int i = 0; i < list.getCount(); i++) if (list.isItemChecked(i)) s.append(list.getItemAtPosition(i)).append('|');
        return s.toString();
    }

    /** The list of the news tab's page with this title, once the pager has built it. */
    private static View list(Recommend news, String title) {
        // pageCache is keyed by page title and filled as the pager builds each page, so the wait
        // also covers pages that do not exist yet.
        waitUntil("page " + title, () -> news.pageCache.get(title) != null);
        return news.pageCache.get(title).getView().findViewById(R.id.swipe_target);
    }

    private static String[] names(ListView list) {
        String[] names = new String[list.getAdapter().getCount()];
        // String.valueOf turns a null item into "null" instead of throwing.
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(list.getAdapter().getItem(i));
        return names;
    }

    @Test
    public void drawsTabListsTheLatestDrawsAndAPullRefreshesThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Opened opened = tab(main, R.id.bottom_opened_layout, Opened.class);
        View list = opened.getView().findViewById(R.id.swipe_target);
        // Nine rows: the lotteries' latest draws plus the football and basketball match summaries.
        waitUntil("draws and match summaries", () -> rows(list) == 9);
        // An empty TextView inside the row leaves "||", which replace collapses to a single "|" so
        // the expected string lists only the texts.
        assertEquals("双色球|第2024150期|2024-12-22 21:15:00|03|07|12|19|25|31|09|", row(list, 0).replace("||", "|"));
        assertTrue(row(list, 1).startsWith("大乐透|第2024152期"));
        assertTrue(row(list, 3).startsWith("快3|"));
        assertTrue(row(list, 6).contains("竞彩足球|2024-12-22|"));
        assertTrue(row(list, 6).contains("共结束4场， 主队2胜1平1负3场冷门"));
        assertTrue(row(list, 7).contains("主队2胜1负2场冷门"));   // 竞彩篮球 (73) has no draws

        JsonObject issue = new JsonObject();
        issue.addProperty("Name", "2024151");
        issue.addProperty("OpenNumber", "01,02,03,04,05,06|07");
        issue.addProperty("EndTime", "2024-12-24 21:15:00");
        // Entry 0 of "draws" is 双色球. Appending to its Issues array changes what the next request
        // returns.
        JsonArray ssq = StubServer.seed().getAsJsonArray("draws").get(0).getAsJsonObject().getAsJsonArray("Issues");
        ssq.add(issue);
        try {
            ((SwipeToLoadLayout) opened.getView().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
            // setRefreshing(true), just above, fires the refresh listener the way a pull-down
            // would, and the new issue must then head the row.
            waitUntil("the new draw", () -> row(list, 0).contains("第2024151期"));
        } finally {
            // Removed in finally so the seed is unchanged for later tests.
            ssq.remove(issue);
        }

        OpenAct act = Robolectric.buildActivity(OpenAct.class).setup().get();   // the same list as a screen of its own
        assertEquals("开奖详情", ((TextView) act.findViewById(R.id.text_title)).getText().toString());
        // Nine rows again, the same count as the tab shows.
        waitUntil("OpenAct's list", () -> rows(act.findViewById(R.id.swipe_target)) == 9);
    }

    @Test
    public void talkTabShowsModulesFollowedPostsBadgesTickerAndTopUsers() {
        UserInfo me = new UserInfo();
        me.Id = 1001;
        me.Code = "U1001";
        me.Name = "彩民小王";
        // The signed-in user is set straight into the static userInfo before MainActivity starts.
        SoftApplication.userInfo = me;
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        TalkModules talk = tab(main, R.id.bottom_talk_layout, TalkModules.class);
        View v = talk.getView();
        View modules = v.findViewById(R.id.module_recycle);
        // Five modules, the last being the video live entry, which is opened further down.
        waitUntil("modules", () -> rows(modules) == 5);
        assertTrue(row(modules, 0).startsWith("双色球|"));
        assertTrue(row(modules, 4).startsWith("视频直播|"));
        GridView top = (GridView) v.findViewById(R.id.heMaiGridView);
        waitUntil("top users", () -> top.getAdapter().getCount() == 3);
        // getView builds row 0 without a view to reuse, and its texts are then collected.
        assertTrue(text(top.getAdapter().getView(0, null, top)).contains("红球达人"));
        TextView ticker = (TextView) v.findViewById(R.id.verticalTextView);
        waitUntil("ticker", () -> ticker.getText().toString().equals("恭喜 大乐透老李 喜中大乐透三等奖 8000元"));

        tab(main, R.id.bottom_home_layout, Fragment.class);
        tab(main, R.id.bottom_talk_layout, TalkModules.class);
        // The static count and the bottom badge must both show 4 after the tab has been left and
        // entered again.
        waitUntil("talk badge", () -> App.unreadTalkCount == 4 && main.tv_bottom_talk_count.getText().toString().equals("4"));
        TextView attention = (TextView) v.findViewById(R.id.attention_talk_count);
        waitUntil("unread followed posts", () -> attention.getVisibility() == View.VISIBLE && attention.getText().toString().equals("4"));

        // With pageSize 2, the four followed posts span two pages, which makes the failure and
        // retry below observable.
        talk.pageSize = 2;
        v.findViewById(R.id.top_tv_right).performClick();
        View posts = v.findViewById(R.id.swipe_target);
        waitUntil("first page of followed posts", () -> rows(posts) == 2);
        // a failed next page is asked for again by the next load-more
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) v.findViewById(R.id.swipeToLoadLayout);
        JsonObject seedTalk = StubServer.seed().getAsJsonObject("talk");
        // remove returns the "posts" array, so the next page request fails and the array can be
        // put back in finally.
        JsonArray seedPosts = (JsonArray) seedTalk.remove("posts");
        try {
            swipe.setLoadingMore(true);
            idle();
            // pageNo stays at 1 after the failed page, so the next load-more asks for page 2
            // again.
            waitUntil("failed page", () -> talk.pageNo == 1);
        } finally {
            seedTalk.add("posts", seedPosts);
        }
        swipe.setLoadingMore(true);
        // Four rows means both pages are loaded, the second one by the repeated load-more.
        waitUntil("followed posts", () -> rows(posts) == 4);
        assertTrue(row(posts, 0).contains("双色球2024151期红球分析"));
        assertTrue(row(posts, 0).contains("本期看好中区号码👍"));
        // With the followed posts shown, the unread marker is gone.
        assertEquals(View.GONE, attention.getVisibility());

        RecyclerView rv = (RecyclerView) modules;
        // One holder is bound to different positions in turn: position 1 is 大乐透 and position 4 is
        // the video module.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, 1);
        h.itemView.findViewById(R.id.view_item).performClick();
        Intent page = started(TalkPage.class);
        // lotId 2 and the lottery name come from the module bound at position 1.
        assertEquals(2, page.getIntExtra("lotId", 0));
        assertEquals("大乐透", page.getStringExtra("lotName"));
        rv.getAdapter().bindViewHolder(h, 4);
        h.itemView.findViewById(R.id.view_item).performClick();
        assertNotNull(started(Video_activity.class));

        // the badge count that comes back after the screen is closed is dropped
        tab(main, R.id.bottom_home_layout, Fragment.class);
        // -1 marks the count as unset. Entering the tab again sends a new request for it.
        App.unreadTalkCount = -1;
        tab(main, R.id.bottom_talk_layout, TalkModules.class);
        // The screen is destroyed while that request may still be out, and the wait below holds
        // until its reply has set the count.
        screen.pause().stop().destroy();
        waitUntil("count after close", () -> App.unreadTalkCount != -1);
        // The last idle runs whatever the late reply posted to the main looper after the screen
        // was gone, and the test fails if that throws.
        idle();
    }

    @Test
    public void searchFindsUsersClearsOnNoMatchAndKeepsHistoryChips() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The history is cleared first, so exactly one chip exists later.
        PreferencesUtil.putString(search, "searchHistory", "");
        EditText field = (EditText) search.findViewById(R.id.editText);
        View list = search.findViewById(R.id.swipe_target);
        // Typing alone starts a search. Two users match 红球 in the seed.
        field.setText("红球");
        waitUntil("two users", () -> rows(list) == 2);
        assertTrue(row(list, 0).startsWith("红球猎手|"));
        // Only the search action saves the term to the history preference.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("saved", () -> "红球".equals(PreferencesUtil.getString(search, "searchHistory")));

        field.setText("没有这个人");
        // A term with no match empties the list and brings the history block back into view.
        waitUntil("no rows", () -> rows(list) == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.llSearchHistory).getVisibility());

        field.setText("");
        XCFlowLayout chips = (XCFlowLayout) search.findViewById(R.id.flowLayout);
        // One chip, for the single saved term.
        assertEquals(1, chips.getChildCount());
        // Clicking a chip puts its term back into the field, which searches again.
        chips.getChildAt(0).performClick();
        assertEquals("红球", field.getText().toString());
        waitUntil("searched again", () -> rows(list) == 2);

        // Clearing empties the stored history and hides the history block.
        search.findViewById(R.id.clear_history).performClick();
        idle();
        assertEquals("", PreferencesUtil.getString(search, "searchHistory"));
        assertEquals(View.GONE, search.findViewById(R.id.llSearchHistory).getVisibility());
    }

    @Test
    public void lotteryBookListsEachLotterysGuides() {
        LotteryBook book = Robolectric.buildActivity(LotteryBook.class).setup().get();
        ViewPager pager = (ViewPager) book.findViewById(R.id.account_pager);
        // Six lottery pages. The first one is shown at start and loads its guides without any
        // swipe.
        assertEquals(6, pager.getAdapter().getCount());
        waitUntil("双色球 guides", () -> guideTitles(book).contains("双色球玩法规则详解"));
        pager.setCurrentItem(1);
        idle();
        waitUntil("大乐透 guides", () -> guideTitles(book).contains("大乐透"));
    }

    /** The titles of the guide lists shown in the current tab of LotteryBook. */
    private static String guideTitles(LotteryBook book) {
        ViewPager pager = (ViewPager) book.findViewById(R.id.account_pager);
        Fragment current = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // A fragment whose view is not built yet gives an empty string, so the caller's wait keeps
        // polling.
        if (current.getView() == null) return "";
        StringBuilder s = new StringBuilder();
        collect(current.getView(), s);
        return s.toString();
    }

    private static void collect(View v, StringBuilder s) {
        // A RecyclerView is read through its adapter rather than its children, so rows that are
        // not laid out count too, and the walk stops there.
        if (v instanceof RecyclerView) {
            for (int i = 0; i < rows(v); i++) s.append(row(v, i));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), s);
        }
    }
}
