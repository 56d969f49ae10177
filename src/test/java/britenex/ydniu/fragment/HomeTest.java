/*
 * Drives the home tab of MainActivity under Robolectric against StubServer, which is started once
 * for the class. Each test builds the activity and uses waitUntil to wait for the loads that
 * finish later. It then reads the views directly: the draw's issue, balls and schedule, the banner
 * flow and its database cache, and the news list. The news list is compared with the newest item
 * in StubServer.seed(). Button taps are checked by popping the application's started-activity
 * queue, so each Intent is read once and in click order.
 */
package britenex.ydniu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.book.BookMain;
import britenex.ydniu.chart.MissChart;
import britenex.ydniu.chart.SsqChart;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.ImageInfoDao;
import britenex.ydniu.entity.ImageInfo;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.filter.SsqFilter;
import britenex.ydniu.lottery.Lottery_Dlt;
import britenex.ydniu.lottery.PrizeCompute;
import britenex.ydniu.news.NewsNoticeDetail;
import britenex.ydniu.widget.ViewFlow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

import static britenex.ydniu.Screens.idle;
import static britenex.ydniu.Screens.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab against the stand-in server (seed.json "banners", "news", "draws"): the banner, the recommended
 * news, the last draw of the chosen lottery, and the buttons that open the lottery's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void server() {
        // This runs once before any activity is built, because the banners, news and draw begin
        // loading on setup with no tap.
        StubServer.start();
    }

    private static MainActivity start() {
        // setup() runs create, start, resume and the first layout, so the home tab is on screen
        // before idle() lets queued work run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        // This throws ClassCastException if the id is not a TextView, which fails the test instead
        // of comparing the wrong view.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The numbers on the ball views of the draw, space-separated. */
    private static String balls(MainActivity main) {
        // Balls are read in child order, so the expected string follows the layout, reds before
        // blues; a layout with no children gives the empty string.
        LinearLayout layout = (LinearLayout) main.findViewById(R.id.layout_open_ball);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // There is no separator before the first child, so children 3, 7 and 1 give "3 7 1".
            s.append(i == 0 ? "" : " ").append(((TextView) layout.getChildAt(i)).getText());
        }
        return s.toString();
    }

    private static Intent clicked(MainActivity main, int id) {
        // Clicks, lets the click's work run, then pops the next started Intent. The result is null
        // if nothing was started. Each call consumes one entry, so calls must follow the click
        // order.
        main.findViewById(id).performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeShowsBannerNewsAndTheLastDraw() {
        MainActivity main = start();
        // ssq is shown without any tap. Its draw arrives asynchronously, so the issue text is
        // polled.
        waitUntil("last ssq draw", () -> "第2024150期".equals(text(main, R.id.open_issue)));
        // There are seven balls, each zero-padded to two digits.
        assertEquals("03 07 12 19 25 31 09", balls(main));
        assertEquals("每周二、四、日(21:15)开奖", text(main, R.id.next_issue_openTime));

        // Waits on the static list Home fills, then checks that the same three rows were cached
        // through ImageInfoDao and that the flow's side buffer equals the banner count.
        waitUntil("banners", () -> Home.imageList.size() == 3);
        List<ImageInfo> cached = new ImageInfoDao(main).queryAll();
        assertEquals(3, cached.size());
        assertEquals(3, ((ViewFlow) main.findViewById(R.id.viewFlow)).getSideBuffer());
        // a tap on the banner shown opens its page
        ((ViewFlow) main.findViewById(R.id.viewFlow)).getSelectedView().performClick();
        // No idle() is needed here, because the banner's click has already queued its activity
        // when this read runs.
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsNoticeDetail.class.getName(), notice.getComponent().getClassName());
        // The first banner is the one shown, so its URL is the one the detail screen receives.
        assertEquals(Home.imageList.get(0).getUrl(), notice.getStringExtra(LotStr.urlKey));

        ListView list = (ListView) main.findViewById(R.id.swipe_target);
        // Header views are counted by the adapter, so they are subtracted: with h headers the
        // count must reach 7 + h.
        waitUntil("news", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 7);
        // The expected title comes from the seed itself rather than a literal. The empty starting
        // time loses to any real UpdateTime.
        String newest = null, newestTime = "";
        for (JsonElement e : StubServer.seed().getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            // UpdateTime is compared as a string, which orders times correctly only while the seed
            // keeps one fixed-width format. The strict > keeps the first of equal times.
            if (n.get("UpdateTime").getAsString().compareTo(newestTime) > 0) {
                newestTime = n.get("UpdateTime").getAsString();
                newest = n.get("Title").getAsString();
            }
        }
        // The first item after the headers must be that newest title, so the list is sorted newest
        // first.
        assertEquals(newest, ((NewsInfo) list.getAdapter().getItem(list.getHeaderViewsCount())).getTitle());

        // Choosing dlt reloads the draw panel, and the same view ids now show dlt's issue, balls
        // and schedule.
        main.findViewById(R.id.layout_title_dlt).performClick();
        waitUntil("last dlt draw", () -> "第2024152期".equals(text(main, R.id.open_issue)));
        assertEquals("05 11 18 27 33 04 10", balls(main));
        assertEquals("每周一、三、六(21:30)开奖", text(main, R.id.next_issue_openTime));
        // The lottery titles behave as a single choice: dlt becomes selected and ssq is cleared.
        assertTrue(main.findViewById(R.id.layout_title_dlt).isSelected());
        assertFalse(main.findViewById(R.id.layout_title_ssq).isSelected());
    }

    @Test
    public void buttonsOpenTheChosenLotterysScreens() {
        MainActivity main = start();
        // dlt is chosen first, so every button below is checked with dlt's values: id 39, path
        // "dlt/" and its name.
        main.findViewById(R.id.layout_title_dlt).performClick();
        idle();

        // The chart button opens SsqChart even for dlt; only the lotteryID extra tells the
        // lottery.
        Intent chart = clicked(main, R.id.ll_match_live);
        assertEquals(SsqChart.class.getName(), chart.getComponent().getClassName());
        assertEquals(39, chart.getIntExtra("lotteryID", 0));
        Intent miss = clicked(main, R.id.llMissChart);
        assertEquals(MissChart.class.getName(), miss.getComponent().getClassName());
        assertEquals("dlt/", miss.getStringExtra(LotStr.LOTTERY_PATH));
        // Despite their names, with dlt chosen these ids open Lottery_Dlt, PrizeCompute and
        // SsqFilter.
        assertEquals(Lottery_Dlt.class.getName(), clicked(main, R.id.ll_filter_ssq).getComponent().getClassName());
        Intent prize = clicked(main, R.id.ll_filter_dlt);
        assertEquals(PrizeCompute.class.getName(), prize.getComponent().getClassName());
        assertEquals(39, prize.getIntExtra(LotStr.LOTTERY_ID, 0));
        Intent filter = clicked(main, R.id.ll_filter_fc3d);
        assertEquals(SsqFilter.class.getName(), filter.getComponent().getClassName());
        assertEquals(39, filter.getIntExtra(LotStr.LOTTERY_ID, 0));
        Intent book = clicked(main, R.id.ll_open_lottery);
        assertEquals(BookMain.class.getName(), book.getComponent().getClassName());
        assertEquals("大乐透", book.getStringExtra(LotStr.LOTTERY_NAME));

        // 福彩3D draws have no blue balls
        main.findViewById(R.id.layout_title_fc3d).performClick();
        // 3D balls are single digits without padding, unlike the two-digit ssq and dlt balls
        // above.
        waitUntil("last 3d draw", () -> "第2024345期".equals(text(main, R.id.open_issue)));
        assertEquals("3 7 1", balls(main));
    }
}
