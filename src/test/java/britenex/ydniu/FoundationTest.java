/*
 * Checks the groundwork every screen depends on, under Robolectric with SoftApplication as the
 * application. One test reads the application's static state after start-up: its context, the key
 * pair, the version name and the NewsLottery table. The other builds a bare BaseActivity subclass
 * and follows it through its registration in SoftApplication.activities, the MPermissionUtils
 * request and result path, the loading dialog's delayed hide and its removal from the list on
 * finish.
 */
package britenex.ydniu;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import britenex.ydniu.common.MPermissionUtils;
import britenex.ydniu.db.DatabaseHelper;
import britenex.ydniu.entity.NewsLottery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every screen rests on: the app start, the database, the base screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    /**
     * An empty subclass, so that everything it does comes from BaseActivity alone. It is public
     * and static so Robolectric can create it reflectively.
     */
    public static class Screen extends BaseActivity {
    }

    @Test
    public void appStartLoadsTheKeysAndCreatesTheTables() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SoftApplication);
        assertNotNull(SoftApplication.getContext());
        assertNotNull(SoftApplication.publicKey);
        assertNotNull(SoftApplication.privateKey);
        // Called explicitly so that the instance field appVersionName is filled before it is
        // compared with the static versionName.
        SoftApplication.getInstance().loadPackageInfo();
        assertEquals(SoftApplication.versionName, SoftApplication.getInstance().appVersionName);
        // createTables runs in one try block: the last table exists only if none before it failed.
        assertTrue(DatabaseHelper.getInstance(app).getDao(NewsLottery.class).isTableExists());
    }

    @Test
    public void baseScreenRegistersItselfAndAsksForMissingPermissions() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertTrue(SoftApplication.activities.contains(screen));

        final List<String> outcome = new ArrayList<String>();
        MPermissionUtils.OnPermissionListener listener = new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                outcome.add("granted");
            }

            @Override
            public void onPermissionDenied() {
                outcome.add("denied");
            }
        };
        String[] camera = {Manifest.permission.CAMERA};
        // The camera permission is not granted yet, so the request is only issued and the listener
        // stays silent until a result is delivered.
        MPermissionUtils.requestPermissions(screen, 1, camera, listener);
        assertTrue(outcome.isEmpty());
        // The result is delivered by hand with the same request code, 1. A DENIED entry must reach
        // onPermissionDenied.
        screen.onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied", outcome.get(0));
        shadowOf(screen).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, the request reports onPermissionGranted with no result
        // round trip, which is why index 1 is filled without calling onRequestPermissionsResult.
        MPermissionUtils.requestPermissions(screen, 1, camera, listener);
        assertEquals("granted", outcome.get(1));

        screen.showLoading("请稍候");
        assertTrue(screen.loadingDialog.isShowing());
        screen.loadingDialog.hideDelayed(1000L);
        // idleFor advances the main looper's clock by 1000 ms, which is enough to run a hide
        // posted with that delay. Nothing here sleeps in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(screen.loadingDialog.isShowing());

        // finish alone, with no destroy through the controller, must already take the screen out
        // of the static activities list.
        screen.finish();
        assertFalse(SoftApplication.activities.contains(screen));
    }
}
