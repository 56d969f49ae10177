/*
 * Drives the app's start path under Robolectric, with StubServer answering every request. Welcome
 * is built and its splash is awaited until it starts MainActivity. MainActivity is then built from
 * that Intent or from none, and its bottom tabs, back key and onNewIntent are checked against the
 * single visible fragment. The sign-in and update tests prepare the preferences or the server's
 * seed JSON before building MainActivity, and the update test restores the seed afterwards.
 * Because the tests share one JVM, freshUpdateState resets static state that would otherwise carry
 * one test's update check into the next.
 */
package britenex.ydniu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.widget.TextView;

import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.UrlEncodeUtils;
import britenex.ydniu.config.App;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.fragment.Home;
import britenex.ydniu.fragment.Opened;
import britenex.ydniu.fragment.Recommend;
import britenex.ydniu.fragment.TalkModules;
import britenex.ydniu.fragment.UserCenter2;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.zip.ZipFile;

import stubserver.StubServer;

import static britenex.ydniu.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Welcome's splash opens MainActivity, whose bottom tabs switch the five fragments; at start the version
 * check, the auto sign-in and the app settings run against the stand-in server; the back key asks to exit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class. The tests read and edit the seed JSON it answers from.
        StubServer.start();
    }

    /** The next started activity's Intent, once one was started. */
    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The Intent is stored inside the lambda as it is read, because getNextStartedActivity
        // removes it and a second call would return the next one.
        waitUntil("an activity started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The one fragment of the container that is added and not hidden. */
    static Fragment shown(MainActivity main) {
        Fragment shown = null;
        // Every fragment the manager holds is scanned. Exactly one should be added and not hidden,
        // a second one fails with "two tabs shown", and a null return means none is shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    /**
     * What an update test needs fresh in a JVM shared by many tests: MainActivity's once-per-process version check, and
     * FileProvider's roots, kept from the first app that used it while each test's app has its own cache folder.
     */
    public static void freshUpdateState() throws ReflectiveOperationException {
        // The field is private and static, so it is reached through reflection. Setting it back to
        // false lets this process's version check show its dialog again.
        Field shown = MainActivity.class.getDeclaredField("updateDialogShown");
        shown.setAccessible(true);
        shown.set(null, false);
        // The static map is cleared so that the next FileProvider lookup builds its roots again
        // from the current test's app.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void welcomeOpensMainOnTheHomeTab() {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        assertEquals(1000, App.channelNumber); // default_channel "cps1000" less cpsId_str "cps"
        Intent next = nextStarted();         // after the two-second splash
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Welcome finishes itself once it has started MainActivity.
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        // After one idle the tab's fragment transaction has run, so Home is the single visible
        // fragment and the home button is selected.
        assertTrue(shown(main) instanceof Home);
        assertTrue(main.findViewById(R.id.bottom_home_layout).isSelected());
        // 0 is only the getInt default, so the wait passes once the settings request has stored
        // the value 30 in the ydniu_prefs file.
        waitUntil("ChartRefreshSec stored", () -> main.getSharedPreferences("ydniu_prefs", Context.MODE_PRIVATE)
                .getInt("ChartRefreshSec", 0) == 30);
    }

    @Test
    public void tabsSwitchAndBackAsksToExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tabs and fragments are parallel arrays: clicking tabs[i] must show fragments[i]. Home
        // comes last, so the loop first leaves the default tab and finally returns to it.
        int[] tabs = {R.id.bottom_opened_layout, R.id.bottom_coBuy_layout, R.id.bottom_me_layout, R.id.bottom_talk_layout,
                R.id.bottom_home_layout};
        Class<?>[] fragments = {Opened.class, Recommend.class, UserCenter2.class, TalkModules.class, Home.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals(fragments[i], shown(main).getClass());
            // Only the clicked button may be selected. This catches a button left selected by the
            // previous tab.
            for (int tab : tabs) {
                assertEquals(tab == tabs[i], main.findViewById(tab).isSelected());
            }
        }

        // onKeyDown consumes the back key by returning true and shows the exit dialog instead of
        // finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals("确定要退出吗?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the dialog without finishing the activity.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(main.isFinishing());

        // Login1 and WeChat sign-in open the app on a tab by the "position" extra: 3 is the talk tab
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("position", 3));
        idle();
        assertEquals(TalkModules.class, shown(main).getClass());
    }

    @Test
    public void savedAccountSignsInAtStart() {
        // A fresh UserInfo clears any sign-in that earlier tests left in the static field.
        SoftApplication.userInfo = new UserInfo();
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtil.putString(app, "UserName", "13800000001");
        // The password entry is keyed by the encoded phone number and holds the encoded password.
        PreferencesUtil.putString(app, UrlEncodeUtils.encode("13800000001"), UrlEncodeUtils.encode("123456"));
        // With "1" and the two entries above in place, MainActivity's start signs in against
        // StubServer without any input.
        PreferencesUtil.putString(app, "autoLogin", "1");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The name comes back in the sign-in reply, so a match shows that the request finished and
        // its user was stored in the static userInfo.
        waitUntil("signed in", () -> "彩民小王".equals(SoftApplication.userInfo.Name));
        assertTrue(UserInfo.isLogin());
    }

    @Test
    public void newerVersionOffersTheUpdateAndHandsThePackageToTheInstaller() throws Exception {
        freshUpdateState();
        // The seed object is edited in place and later requests are answered from it. The original
        // version is kept for the finally block.
        JsonObject update = StubServer.seed().getAsJsonObject("update");
        String seedVersion = update.get("Version").getAsString();
        // A version that the update check treats as newer than the installed one, so it offers the
        // update.
        update.addProperty("Version", "9.0.0");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // getLatestAlertDialog is null until some dialog has been shown, hence the null check
            // before isShowing.
            waitUntil("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(update.get("Content").getAsString(),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // The positive button starts the download into the app's cache folder.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            Intent install;
            // Other activities may have been started first, so Intents are discarded until the
            // ACTION_VIEW one that goes to the installer.
            do {
                install = nextStarted();
            } while (!Intent.ACTION_VIEW.equals(install.getAction()));
            assertEquals("application/vnd.android.package-archive", install.getType());
            // Opening the downloaded file as a zip and finding version.txt shows that the whole
            // package was written. A truncated file lacks the zip's central directory and would
            // fail to open.
            File apk = new File(main.getCacheDir(), "ssqdx.apk");
            try (ZipFile zip = new ZipFile(apk)) {
                assertNotNull(zip.getEntry("version.txt"));
            }
        } finally {
            // Restored even when the test fails, so later tests in the JVM see the seed's original
            // version.
            update.addProperty("Version", seedVersion);
        }
    }
}
