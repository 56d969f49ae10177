/*
 * Helpers shared by the screen tests, all driving Robolectric's main looper from the test thread.
 * waitUntil is the core: it alternates idle with a 10 ms sleep, so work done on background threads
 * gets posted back and run. started, toastSays and the lottery overload of open are built on it.
 * open builds activities through a full setup, click and the lottery open run the looper once
 * afterwards, and serverDown cuts the app off until StubServer.start is called again.
 */
package britenex.ydniu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import britenex.ydniu.config.LotStr;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The steps the screen tests share: run the main looper, wait for the app's background work, open and use screens. */
public abstract class Screens {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds; fails after 20 seconds. */
    public static void waitUntil(String what, BooleanSupplier done) {
        // The budget is 20 seconds of wall-clock time. The condition is checked before each idle,
        // so a condition that already holds returns at once without a looper pass.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked because BooleanSupplier lambdas and the callers do not
                // declare InterruptedException.
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the screen class is started and returns the Intent it was started with. */
    public static Intent started(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitUntil(screen.getSimpleName() + " started", () -> {
            Intent i;
            // Drains the started-activity queue, and each entry read is removed. Intents for other
            // screens met on the way are therefore lost to later calls. For a queue of A then the
            // wanted screen, A is discarded and the wanted Intent is returned.
            while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
                // getComponent is null for implicit Intents such as ACTION_VIEW, and those entries
                // are skipped instead of throwing.
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // found is a one-slot array because the lambda can only capture effectively final locals.
        return found[0];
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens a lottery's screen as Home opens it: the lottery id as the only extra. */
    public static <T extends Activity> T open(Class<T> screen, int lotteryId) {
        Intent intent = new Intent(app(), screen);
        intent.putExtra(LotStr.LOTTERY_ID, lotteryId);
        T activity = open(screen, intent);
        // One idle after setup lets the work posted during setup run before the test inspects the
        // screen.
        idle();
        return activity;
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Does not idle: anything the text change posts waits for the caller's next idle or waitUntil.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void toastSays(String text) {
        // Reads only the latest toast, so an earlier toast with the same text and no later one
        // also satisfies the wait.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Stops the stand-in server and points the JVM's proxies at a closed port; StubServer.start() undoes it. */
    public static void serverDown() throws IOException {
        // Calling start first gives a server instance to stop, whatever state the server was in.
        StubServer.start().stop();
        int deadPort;
        // Binding port 0 lets the OS choose a free port. Closing the socket right away leaves a
        // port that nothing listens on, so connections are refused instead of hanging.
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        }
        // keep every address on this machine: a refused connection, as with no network
        for (String p : new String[]{"http", "https"}) {
            System.setProperty(p + ".proxyHost", "127.0.0.1");
            System.setProperty(p + ".proxyPort", String.valueOf(deadPort));
        }
        // An empty nonProxyHosts removes the JVM's default exemption for localhost, so even
        // loopback requests go through the dead proxy.
        System.setProperty("http.nonProxyHosts", "");
    }
}
