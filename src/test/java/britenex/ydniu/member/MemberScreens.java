package britenex.ydniu.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.login.Login1;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the member tests share: the stand-in server, signing in as the seed user through Login1, screen helpers. */
public abstract class MemberScreens {
    static final String SEED_MOBILE = "13800000001";
    static final String SEED_PASSWORD = "123456";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void signedOut() {
        SoftApplication.userInfo = new UserInfo();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the screen class is started and returns the Intent it was started with. */
    static Intent started(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitUntil(screen.getSimpleName() + " started", () -> {
            Intent i;
            while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T openStarted(Class<T> screen) {
        return open(screen, started(screen));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void toastSays(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for an alert with this message and returns it. */
    static AlertDialog alertSays(String message) {
        waitUntil("dialog " + message, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses the dialog's positive button. */
    static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the seed user through Login1, as a user does. */
    static void signIn(String password) {
        Login1 login = open(Login1.class, null);
        type(login, R.id.edit_UserName, SEED_MOBILE);
        type(login, R.id.edit_pwd, password);
        click(login, R.id.text_login);
        waitUntil("Login1 closes", login::isFinishing);
        assertEquals(SEED_MOBILE, SoftApplication.userInfo.Mobile);
    }

    /** The colour in the middle of what an ImageView shows. */
    static int shownColor(ImageView view) {
        Drawable d = view.getDrawable();
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 20, 20);
        d.draw(new Canvas(b));
        return b.getPixel(10, 10);
    }

    static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }
}
