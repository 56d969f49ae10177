/*
 * A ProgressDialog with a fixed starting message that a touch outside does not close, plus a
 * main-thread handler for a delayed hide. Every show and hide first removes the pending
 * dismissTask. A hide scheduled earlier therefore never closes a spinner shown again later, and
 * only the latest hideDelayed call takes effect.
 */
package britenex.ydniu.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The "please wait" spinner screens show while a request runs.
 */
public class LoadingDialog extends ProgressDialog {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
        }
    };

    public LoadingDialog(Context context) {
        super(context);
        // The no-argument showLoading keeps whatever message was set last, which is this text only
        // until showLoading(String) changes it.
        setMessage("加载中...");
        setCanceledOnTouchOutside(false);
    }

    /** Shows the spinner with the default text. */
    public void showLoading() {
        handler.removeCallbacks(dismissTask);
        show();
    }

    /** Shows the spinner with the given text. */
    public void showLoading(String message) {
        setMessage(message);
        showLoading();
    }

    /** Hides the spinner after delayMillis. */
    public void hideDelayed(long delayMillis) {
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, delayMillis);
    }

    /** Hides the spinner (and drops a pending delayed hide). */
    public void dismissLoading() {
        handler.removeCallbacks(dismissTask);
        // The isShowing check lets this run from the delayed task even after the dialog was
        // already closed.
        if (isShowing()) {
            dismiss();
        }
    }
}
