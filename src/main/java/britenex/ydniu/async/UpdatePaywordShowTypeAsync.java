/*
 * Sends a payword show-type update in the background when constructed and passes the server's
 * verdict to a listener on the UI thread. UpdatePayWordType calls User.updatePaywordShowType and
 * turns the reply into a code string. handleUpdateResult forwards that string unchanged.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

import java.util.concurrent.Executors;

public class UpdatePaywordShowTypeAsync {
    private String payword;
    private int showType;
    private OnGetDataListener listener;

    /**
     * 更新支付密码操作的执行类
     *
     * @param listener 监听
     */
    public UpdatePaywordShowTypeAsync(String payword, int showType, OnGetDataListener listener) {
        this.payword = payword;
        this.showType = showType;
        this.listener = listener;
        new UpdatePayWordType().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
    }

    private class UpdatePayWordType extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return updateShowType((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleUpdateResult((String) o);
        }

        /**
         * Returns "10000" for a reply with an empty Error, the Error text itself for a reply that
         * has one, and "" for a null reply or an exception. Listeners must tell these three forms
         * apart.
         */
        protected String updateShowType(String... params) {
            String returnCode = "";

            try {
                AppCall appCall = User.updatePaywordShowType(payword, showType);
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        returnCode = "10000";
                    } else {
                        returnCode = appCall.Error;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnCode;
        }

        protected void handleUpdateResult(String returnCode) {
            super.onPostExecute(returnCode);
            // Unlike the purchase and login tasks, this listener is called on every outcome,
            // failures included.
            listener.onGetData(returnCode);

        }


    }

}
