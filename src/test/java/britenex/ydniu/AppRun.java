/*
 * Boots the app the way a user launch does, inside a Robolectric run started from main, and
 * reports the screen it ends on. main points the HTTP and HTTPS proxies at the loopback, runs
 * start through JUnitCore and exits with its result. start brings up StubServer, creates Welcome
 * and pumps the main looper until Welcome starts another activity, then builds MainActivity from
 * that Intent. After five more seconds of looping it lays the window out, prints every visible
 * text and the banner list, and draws the window into target/screen.png.
 */
package britenex.ydniu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.entity.ImageInfo;
import britenex.ydniu.fragment.Home;
import britenex.ydniu.widget.ViewFlow;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app as its users start it, in its host (Robolectric), against the stand-in
 * server. Welcome's splash passes, then it prints the texts MainActivity shows and writes target/screen.png.
 * Not a test (surefire does not pick it up): run it with exec:java, see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    public static void main(String[] args) {
        // Set before runClasses so that the Robolectric runner created below sees it when it loads
        // the Android classes.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // until the stand-in server starts, every address the app names reaches a closed port here
        for (String proxy : new String[]{"http", "https"}) {
            // Port 9 on the loopback is where every request goes until StubServer.start replaces
            // these settings.
            System.setProperty(proxy + ".proxyHost", "127.0.0.1");
            System.setProperty(proxy + ".proxyPort", "9");
        }
        // JUnitCore honours RunWith, so start runs under RobolectricTestRunner with the
        // GraphicsMode and Config above, even though main is a plain entry point.
        Result result = JUnitCore.runClasses(AppRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when start passed, and any failure's trace was printed just
        // above. System.exit also ends the JVM while threads left by the server or the app are
        // still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer.start();
        Robolectric.buildActivity(Welcome.class).setup();
        Intent next = null;
        // Polls in 100 ms slices for at most ten seconds and stops as soon as Welcome has started
        // something, so next stays null only on timeout.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            run(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // On timeout this prints "nothing", and the build below then receives a null Intent.
        System.out.println("Welcome opened: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Five seconds of looper time, so that MainActivity's start-up requests to StubServer can
        // come back and fill the views before anything is read.
        run(5000);

        View screen = main.getWindow().getDecorView();
        // 720 by 1280 pixels matches the Config qualifiers: 360 by 640 dp at xhdpi, which has a
        // density factor of 2, gives 720 by 1280.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        // layout must follow measure at the same size, or draw would paint views that have no
        // bounds.
        screen.layout(0, 0, 720, 1280);
        System.out.println("MainActivity shows:");
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // GraphicsMode NATIVE is what makes draw produce real pixels. The quality of 100 has no
        // effect for PNG, which is lossless.
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    /** Lets the main looper and the app's background work run for a while. */
    private static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            // idle runs everything that is due now on the main looper. The sleep gives background
            // threads real time, and the results they post back are handled by the next idle.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden tabs and all
        // of their subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The banner entries are printed from the static Home.imageList rather than from the view
        // tree. The ViewGroup branch below still walks the ViewFlow's children.
        if (view instanceof ViewFlow) {
            for (ImageInfo banner : Home.imageList) {
                System.out.println("  [banner] " + banner.getImageUrl() + " -> " + banner.getUrl());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
