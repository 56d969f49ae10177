/*
 * Exercises the other member features against StubServer after signing in: suggestions, site
 * messages, saved numbers per lottery, reward records, settings, recharge channels and the older
 * UserCenter fragment. Screen content comes from background requests, so the tests poll with
 * waitUntil, and they read RecyclerView rows only after row has forced a layout. Tests that leave
 * a screen while a request is still running call queuedRequestsEnd, so the late answer is
 * delivered to the destroyed screen inside the same test. The expected counts, issues and amounts
 * all come from the server's seed data.
 */
package britenex.ydniu.member;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.StartTest;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.StationMsg;
import britenex.ydniu.entity.Suggest;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.fragment.UserCenter;
import britenex.ydniu.html.H5Html;
import britenex.ydniu.http.User;
import britenex.ydniu.login.Login1;
import britenex.ydniu.member.fragment.RecordFragment;
import britenex.ydniu.more.More;
import britenex.ydniu.more.More1;
import britenex.ydniu.recharge.RechargeListNew;
import britenex.ydniu.recharge.pay.Pay_Card;
import britenex.ydniu.recharge.pay.Pay_aliPay;
import britenex.ydniu.recharge.pay.Pay_payEco;
import britenex.ydniu.recharge.pay.Pay_unionsPay;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Suggestions, saved numbers, rewards, settings and recharge, signed in as the seed user. */
@RunWith(RobolectricTestRunner.class)
public class MemberFeaturesTest extends MemberScreens {

    /**
     * The view must be a TextView; any other type fails with a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out and returns the row at position. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at a fixed 1080x4000. findViewHolderForAdapterPosition returns null for rows that do
        // not fit in that area, which fails here with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void sendASuggestionAndSeeItListed() {
        signIn(SEED_PASSWORD);
        SuggestNew form = open(SuggestNew.class, null);
        // The form fills in the signed-in user's name; submitting with no content is refused with
        // a toast.
        assertEquals(SoftApplication.userInfo.Name, text(form.getWindow().getDecorView(), R.id.sug_userName));
        click(form, R.id.suggest_commit);
        toastSays("建议内容不能为空");
        // nanoTime makes the content unique, so finding it in the top row shows it came from this
        // submission.
        String content = "希望增加七乐彩 " + System.nanoTime();
        type(form, R.id.edit_question_title, "新彩种");
        type(form, R.id.edit_question_content, content);
        click(form, R.id.suggest_commit);
        toastSays("提交成功");
        // A successful submit starts SuggestList; the test expects the newest suggestion at
        // position 0.
        RecyclerView list = openStarted(SuggestList.class).findViewById(R.id.swipe_target);
        waitUntil("listed", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("新彩种", text(row(list, 0), R.id.suggest_title));
        assertEquals(content, text(row(list, 0), R.id.suggest_content));
    }

    /** Lets the requests queued on AsyncTask's serial executor end, then runs what they hand the main thread. */
    private static void queuedRequestsEnd() throws Exception {
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so this empty task finishes only
        // after every request queued before it has ended. get throws a TimeoutException after 20
        // seconds, and idle then runs the results those requests posted to the main thread.
        FutureTask<Void> after = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(20, TimeUnit.SECONDS);
        idle();
    }

    @Test
    public void siteMessagesAndTypedSuggestions() throws Exception {
        signIn(SEED_PASSWORD);
        ActivityController<MsgAndSuggest> screen = Robolectric.buildActivity(MsgAndSuggest.class).setup();
        MsgAndSuggest host = screen.get();
        ListView messages = host.findViewById(R.id.msg_list);
        // The seed holds two site messages; opening the first shows its text in an alert and sets
        // its state to 1.
        waitUntil("messages", () -> messages.getCount() == 2);
        messages.performItemClick(messages, 0, 0);
        alertSays("本期开奖号码：03,07,12,19,25,31 + 09。");
        waitUntil("marked read", () -> ((StationMsg) messages.getItemAtPosition(0)).getState() == 1);

        click(host, R.id.top_choice_r);
        assertTrue(host.findViewById(R.id.top_choice_r).isSelected());
        // The suggestion tab checks the type before the content, so the two toasts appear in this
        // order.
        click(host, R.id.ls_btn_commit);
        assertEquals("请选择建议类型", ShadowToast.getTextOfLatestToast());
        click(host, R.id.suggest_other);
        click(host, R.id.ls_btn_commit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        String content = "开奖推送再快一点 " + System.nanoTime();
        type(host, R.id.ls_edit_content, content);
        click(host, R.id.ls_btn_commit);
        toastSays("提交成功,感谢您的建议！");
        ListView suggests = host.findViewById(R.id.listview_suggest);
        waitUntil("listed", () -> suggests.getCount() > 0 && content.equals(((Suggest) suggests.getItemAtPosition(0)).getContent()));

        // The fragment count of exactly two after recreate shows the tabs were not added a second
        // time.
        screen.recreate();   // a rotation: each tab's fragment comes back once
        MsgAndSuggest turned = screen.get();
        assertEquals(2, turned.getSupportFragmentManager().getFragments().size());
        waitUntil("messages again", () -> ((ListView) turned.findViewById(R.id.msg_list)).getCount() == 2);
        click(turned, R.id.top_choice_r);
        click(turned, R.id.suggest_other);
        type(turned, R.id.ls_edit_content, content);
        // The submit is pressed and the activity destroyed straight away, so the reply arrives for
        // a screen that is gone.
        turned.findViewById(R.id.ls_btn_commit).performClick();
        screen.destroy();   // left before the answer comes
        queuedRequestsEnd();
    }

    @Test
    public void savedNumbersPerLottery() throws Exception {
        signIn(SEED_PASSWORD);
        ActivityController<NoteNumber> screen = Robolectric.buildActivity(NoteNumber.class).setup();
        NoteNumber book = screen.get();
        ViewPager pager = book.findViewById(R.id.viewPager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Page titles are fixed, with 福彩3D third.
        assertEquals("福彩3D", pages.getPageTitle(2));
        RecyclerView ssq = pages.getItem(0).getView().findViewById(R.id.swipe_target);
        waitUntil("双色球 numbers", () -> ssq.getAdapter().getItemCount() == 2);   // the one of 4 months ago is left out
        View note = row(ssq, 0);
        // The first row is the newest issue; collapsed, it shows five number lines, each with reds
        // and a separate blue part.
        assertEquals("第2024150期", text(note, R.id.item_note_issue));
        ViewGroup balls = note.findViewById(R.id.content_list);
        assertEquals(5, balls.getChildCount());
        assertEquals("03,07,12,19,25,31", text(balls.getChildAt(0), R.id.text_note));
        assertEquals("09", text(balls.getChildAt(0), R.id.text_note_blue));
        note.findViewById(R.id.item_note_all).performClick();
        // The row is fetched again after the click, because the view holder at position 0 may have
        // been rebound; expanded, it shows seven lines and the toggle reads "收起".
        note = row(ssq, 0);
        assertEquals("收起", text(note, R.id.item_note_all));
        assertEquals(7, ((ViewGroup) note.findViewById(R.id.content_list)).getChildCount());

        // Switching pages and idling lets the third fragment start its load.
        pager.setCurrentItem(2);
        idle();
        RecyclerView fc3d = pages.getItem(2).getView().findViewById(R.id.swipe_target);
        waitUntil("福彩3D numbers", () -> fc3d.getAdapter().getItemCount() == 1);
        ViewGroup fc3dBalls = row(fc3d, 0).findViewById(R.id.content_list);
        // 福彩3D lines carry the play type after a run of spaces rather than a blue part.
        assertEquals("1,2,3      直选", text(fc3dBalls.getChildAt(0), R.id.text_note));
        assertEquals("5,5,8      组三", text(fc3dBalls.getChildAt(1), R.id.text_note));

        ((SwipeToLoadLayout) pages.getItem(2).getView().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        idle();   // the pull starts a new load, and the user leaves before it ends
        // Destroying during the refresh leaves the pull's request running; queuedRequestsEnd lets
        // it finish here.
        screen.destroy();
        queuedRequestsEnd();
    }

    @Test
    public void rewardRecordsByDateRange() {
        signIn(SEED_PASSWORD);
        Reward reward = open(Reward.class, null);
        // The left fragment holds red packets; by default it covers the last week, which has one
        // received and one sent.
        RecordFragment packets = reward.leftRecordFragment;
        waitUntil("red packets of the last week", () -> "共收到(1个)".equals(packets.tv_left_explain.getText().toString())
                && "5.00元".equals(packets.tv_left_money.getText().toString())
                && "共发出(1个)".equals(packets.tv_right_explain.getText().toString()));
        assertEquals("3.00元", packets.tv_right_money.getText().toString());

        click(reward, R.id.layout_reward_date);
        // The second item in the date list switches the range to a month, and the fragment reloads
        // to two received packets totalling 7.50.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("近一个月", text(reward.getWindow().getDecorView(), R.id.reward_date));
        waitUntil("a month of red packets", () -> "共收到(2个)".equals(packets.tv_left_explain.getText().toString())
                && "7.50元".equals(packets.tv_left_money.getText().toString()));

        click(reward, R.id.tv_right);
        // The right tab shows the rewards fragment and hides the packets one; its totals are for
        // the month range chosen before.
        RecordFragment tips = reward.rightRecordFragment;
        assertTrue(tips.isVisible() && packets.isHidden());
        waitUntil("a month of rewards", () -> "10.00元".equals(tips.tv_left_money.getText().toString())
                && "8.80元".equals(tips.tv_right_money.getText().toString()));
        assertEquals("共打赏", tips.tv_right_explain.getText().toString());
    }

    @Test
    public void settingsAboutVersionCacheAndSignOut() throws Exception {
        StartTest.freshUpdateState();
        signIn(SEED_PASSWORD);
        More1 more1 = open(More1.class, null);
        assertEquals(SoftApplication.versionName, text(more1.getWindow().getDecorView(), R.id.app_version));
        // The about row opens H5Html on a bundled asset page with the title "关于".
        click(more1, R.id.about_layout1);
        Intent about = started(H5Html.class);
        assertEquals("file:///android_asset/about.html", about.getStringExtra("path"));
        assertEquals("关于", about.getStringExtra("title"));

        click(more1, R.id.about_layout7);
        // With the seed version the check reports there is nothing newer.
        toastSays("已经是最新版本!");
        JsonObject update = StubServer.seed().getAsJsonObject("update");
        String seedVersion = update.get("Version").getAsString();
        // The seed JSON is changed in place, so the next check sees a newer version. Its Content
        // appears in the alert, and confirming hands a downloaded package to the installer. The
        // finally block puts the old version back for the other tests.
        update.addProperty("Version", "9.0.0");
        try {
            click(more1, R.id.about_layout7);
            confirm(alertSays(update.get("Content").getAsString()));
            Intent[] install = new Intent[1];
            waitUntil("the update is handed to the installer", () ->
                    (install[0] = shadowOf(app()).getNextStartedActivity()) != null);
            assertEquals("content://hd.ssqdx.provider/cache/app.apk", install[0].getData().toString());
        } finally {
            update.addProperty("Version", seedVersion);
        }

        String cached = "http://img.example/a.png_4x4"; // the key form ImageLoader uses (uri_WxH): it compares keys by it
        ImageLoader.getInstance().getMemoryCache().put(cached, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        More more = open(More.class, null);
        assertEquals("常见问题", text(more.getWindow().getDecorView(), R.id.top_text_r));
        // Pressing about_suggest on More clears the ImageLoader memory cache, so the bitmap put
        // above is gone.
        click(more, R.id.about_suggest);
        assertEquals("清除完成!", ShadowToast.getTextOfLatestToast());
        assertNull(ImageLoader.getInstance().getMemoryCache().get(cached));

        // Signing out through More1 clears the session on three sides: the in-memory user, the
        // autoLogin preference set to "0", and the server, which now answers "未登录".
        click(more1, R.id.help_qitu_login);
        waitUntil("More1 closes", more1::isFinishing);
        assertFalse(UserInfo.isLogin());
        assertEquals("0", PreferencesUtil.getString(app(), "autoLogin"));
        assertEquals("未登录", User.getLogined().Error);
    }

    @Test
    public void rechargeIsToldUnpaid() {
        signIn(SEED_PASSWORD);
        Pay_Card card = open(Pay_Card.class, null);
        assertEquals(SoftApplication.userInfo.Name, text(card.getWindow().getDecorView(), R.id.cpr_txt_name));
        assertEquals("充值卡充值", text(card.getWindow().getDecorView(), R.id.top_back_text));

        // startPayEco makes its own order, so only the message pattern with some order number can
        // be checked.
        new Pay_payEco().startPayEco("10", card, new ProgressDialog(card));
        waitUntil("PayEco unpaid", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("订单\\d+未支付：暂不支持在线支付"));

        // The order number arrives as a JSON number; intValue turns, for example, 1234.0 into
        // "1234", matching the number in the toast.
        String order = String.valueOf(((Number) User.getNewPayNumber("Alipay_Android", "20", "0").Result).intValue());
        new Pay_aliPay().startPay(card, "充值", order, new ProgressDialog(card));
        toastSays("订单" + order + "未支付：暂不支持在线支付");
        // Both channels give the same text for the same order, so the toasts are reset first;
        // otherwise the union check could pass on the Alipay toast.
        ShadowToast.reset();
        new Pay_unionsPay().startUnionsPay(card, order, new ProgressDialog(card));
        toastSays("订单" + order + "未支付：暂不支持在线支付");
    }

    /** The older member centre, which no activity hosts, in MainActivity's container. */
    private static UserCenter olderCentre(ActivityController<MainActivity> host) {
        UserCenter centre = new UserCenter();
        // commitNow attaches the fragment at once, so getView can be used as soon as this returns.
        host.get().getSupportFragmentManager().beginTransaction().add(R.id.container, centre).commitNow();
        return centre;
    }

    @Test
    public void rechargeScreenUsesEachChannel() {
        signIn(SEED_PASSWORD);
        olderCentre(Robolectric.buildActivity(MainActivity.class).setup()).getView().findViewById(R.id.member_recharge).performClick();
        RechargeListNew recharge = openStarted(RechargeListNew.class);
        assertEquals("充值", text(recharge.getWindow().getDecorView(), R.id.top_tv_title));
        ListView channels = recharge.findViewById(R.id.recharge_channels);
        Set<String> answers = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            // An empty amount is refused before any order is made.
            type(recharge, R.id.recharge_amount, "");
            channels.performItemClick(channels, i, i);
            toastSays("充值金额错误");
            type(recharge, R.id.recharge_amount, "50");
            channels.performItemClick(channels, i, i);
            // answers.add is false for a text already seen, so each of the first three channels
            // must bring a toast with an order number not seen before; waitUntil keeps polling
            // until it does.
            waitUntil(channels.getItemAtPosition(i) + " unpaid for a new order", () -> String.valueOf(ShadowToast
                    .getTextOfLatestToast()).matches("订单\\d+未支付：暂不支持在线支付") && answers.add(ShadowToast.getTextOfLatestToast()));
        }
        // The fourth channel opens the recharge-card screen instead of creating an order.
        channels.performItemClick(channels, 3, 3);
        started(Pay_Card.class);
    }

    @Test
    public void unreadDotOutlastsTheGridReload() {
        signIn(SEED_PASSWORD);
        UserCenter centre = olderCentre(Robolectric.buildActivity(MainActivity.class).setup());
        RecyclerView grid = centre.getView().findViewById(R.id.member_recycler);
        // The sixth cell marks unread messages with a dot once the signed-in data arrives.
        waitUntil("unread messages marked", () -> row(grid, 5).findViewById(R.id.member_action_dot).getVisibility() == View.VISIBLE);
        // checkAppVersion is called directly, and the dot must still be visible straight after it,
        // with no waiting.
        centre.checkAppVersion();
        assertEquals(View.VISIBLE, row(grid, 5).findViewById(R.id.member_action_dot).getVisibility());
    }

    @Test
    public void olderMemberCentreGridNeedsAnAccountAndNotesUnreadMessages() {
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        View root = olderCentre(host).getView();
        RecyclerView grid = root.findViewById(R.id.member_recycler);
        // Signed out, the grid still lists eight actions, but the sign-in prompt shows and the
        // rewards cell leads to Login1.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("打赏记录", text(row(grid, 4), R.id.member_action_name));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_member_un_login).getVisibility());
        row(grid, 4).performClick();
        started(Login1.class);

        signIn(SEED_PASSWORD);
        // Pausing and resuming makes the fragment show the signed-in user and hide the prompt; it
        // also saves the unread flag "1" in preferences.
        host.pause().resume();
        assertEquals(SoftApplication.userInfo.Name, text(root, R.id.member_name));
        assertEquals(View.GONE, root.findViewById(R.id.layout_member_un_login).getVisibility());
        waitUntil("unread messages noted", () -> "1".equals(PreferencesUtil.getString(app(), AppStr.UNREAD_MSG)));
        row(grid, 4).performClick();
        started(Reward.class);
    }
}
