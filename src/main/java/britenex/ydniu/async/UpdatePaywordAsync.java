/*
 * Starts the pay-password change as soon as it is constructed. The background step calls
 * User.updatePayword with the old, new and confirm passwords and showType, and turns the AppCall
 * into a message. The main-thread step passes that message straight to the listener.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

import java.util.concurrent.Executors;

public class UpdatePaywordAsync {
    private String oldPayword;
    private String newPayword;
    private String surePayword;
    private int showType;
    private OnGetDataListener listener;

    /**
     * 修改支付密码的执行类：监听收到要显示的文字（成功时含"修改成功"，""时不显示）
     */
    public UpdatePaywordAsync(String oldPayword, String newPayword, String surePayword, int showType, OnGetDataListener listener) {
        this.oldPayword = oldPayword;
        this.newPayword = newPayword;
        this.surePayword = surePayword;
        this.showType = showType;
        this.listener = listener;
        // Passing a String[] to the raw varargs call hands that array over as params, so the
        // String[] cast in doInBackground holds; its content is unused.
        new UpdatePayword().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
    }

    private class UpdatePayword extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return updatePayword((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleUpdateResult((String) o);
        }

        protected String updatePayword(String... params) {
            // The message stays "" when no AppCall came back or an exception was caught, and "" is
            // the value the listener treats as nothing to show.
            String message = "";
            try {
                AppCall appCall = User.updatePayword(oldPayword, newPayword, surePayword, showType);
                if (appCall != null) {
                    // An empty Error string marks success and yields the fixed success text; any
                    // other Error text is passed on unchanged for display.
                    if ("".equals(appCall.Error)) {
                        message = "支付密码修改成功!";
                    } else {
                        message = appCall.Error;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return message;
        }

        protected void handleUpdateResult(String message) {
            super.onPostExecute(message);
            // The listener gets every outcome and is not null-checked.
            listener.onGetData(message);
        }
    }

}
