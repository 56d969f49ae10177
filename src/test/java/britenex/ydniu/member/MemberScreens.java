/*
 * Holds what the member tests share: StubServer is started once per test class, the in-memory user
 * is cleared before each test, and a set of screen helpers is provided. These helpers build on
 * Screens' open, started, type, click, waitUntil and idle. signIn logs in through Login1 the way a
 * user does, and alertSays and confirm wait for and press dialogs. shownColor and solid make and
 * read single-colour images.
 */
package britenex.ydniu.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.ImageView;

import britenex.ydniu.R;
import britenex.ydniu.Screens;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.login.Login1;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the member tests share: the stand-in server, signing in as the seed user through Login1, screen helpers. */
public abstract class MemberScreens extends Screens {
    /**
     * Tests that change this account restore its name and passwords before they end.
     */
    static final String SEED_MOBILE = "13800000001";
    static final String SEED_PASSWORD = "123456";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void signedOut() {
        // Each test starts signed out, whatever the previous test left in the in-memory user.
        SoftApplication.userInfo = new UserInfo();
    }

    static <T extends Activity> T openStarted(Class<T> screen) {
        // The screen is opened with the very intent the current screen started, so any extras it
        // passed reach the new activity.
        return open(screen, started(screen));
    }

    /** Waits for an alert with this message and returns it. */
    static AlertDialog alertSays(String message) {
        // The latest dialog must be an AlertDialog, be showing and carry exactly this message;
        // String.valueOf turns a null message into "null", so a dialog without one never matches.
        waitUntil("dialog " + message, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses the dialog's positive button. */
    static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling after the press runs what the button posted, such as finishing the screen, before
        // the test goes on.
        idle();
    }

    static void signIn(String password) {
        signIn(password, false);
    }

    /** Signs in as the seed user through Login1, as a user does, ticking 记住密码 when remember. */
    static void signIn(String password, boolean remember) {
        Login1 login = open(Login1.class, null);
        type(login, R.id.edit_UserName, SEED_MOBILE);
        type(login, R.id.edit_pwd, password);
        ((CheckBox) login.findViewById(R.id.chk_save_pwd)).setChecked(remember);
        click(login, R.id.text_login);
        waitUntil("Login1 closes", login::isFinishing);
        // The assertion proves the login filled the in-memory user, not only that Login1 closed.
        assertEquals(SEED_MOBILE, SoftApplication.userInfo.Mobile);
    }

    /** The colour in the middle of what an ImageView shows. */
    static int shownColor(ImageView view) {
        Drawable d = view.getDrawable();
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // Drawing into a fixed 20x20 bitmap scales any drawable to the same size, so (10, 10) is
        // its centre whatever its own size.
        d.setBounds(0, 0, 20, 20);
        d.draw(new Canvas(b));
        return b.getPixel(10, 10);
    }

    static Bitmap solid(int color) {
        // At 200x200 the bitmap matches the outputX the crop request asks for.
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }
}
