/*
 * Handles Android run-time permissions in two steps. requestPermissions checks each permission and
 * answers at once when none is missing. Otherwise it stores the request code and listener in
 * static fields and asks the system for only the missing ones. The activity must forward its
 * onRequestPermissionsResult here, where the stored pair is matched, cleared and answered. Only
 * one request is tracked at a time, so a newer request replaces the stored listener.
 */
package britenex.ydniu.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Run-time permissions: asks for the ones not yet granted and tells the listener the outcome.
 * The activity hands its onRequestPermissionsResult to onRequestPermissionsResult here.
 */
public class MPermissionUtils {

    /**
     * Code of the request awaiting an answer, or -1 when none is pending.
     */
    private static int pendingRequestCode = -1;
    /**
     * Listener of that request; it is cleared once its answer is delivered.
     */
    private static OnPermissionListener pendingListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * Calls the listener at once when every permission is already granted; otherwise asks the
     * user for the missing ones and answers from onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        // Both values are stored before the system call so that the result callback can find them.
        pendingRequestCode = requestCode;
        pendingListener = listener;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for another request code, or results arriving after the pending request was
        // answered, are ignored.
        if (requestCode != pendingRequestCode || pendingListener == null) {
            return;
        }
        OnPermissionListener listener = pendingListener;
        // Clearing the fields before notifying lets the listener start a new request from its
        // callback without that request being wiped.
        pendingListener = null;
        pendingRequestCode = -1;
        // An empty result array counts as denied; otherwise every entry must be granted. For
        // example, results {granted, denied} give denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /**
     * Tells the user a needed permission was refused and offers the app's settings page.
     */
    public static void showPermissionDeniedTips(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("缺少必要权限，无法使用该功能。请在“设置-应用-权限”中打开所需权限。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI opens the app-details settings screen for this app.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
