/*
 * Starts the nickname change as soon as it is constructed. The background step calls
 * User.editNickName and turns the AppCall into a result string. The main-thread step picks a toast
 * from that string and changes the cached user only on success. The listener then gets the same
 * string on every outcome.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

import java.util.concurrent.Executors;

public class EditNickNameAsync {
    private Context context;
    private String userName;
    private String nickName;
    private OnGetDataListener listener;

    /**
     * 修改昵称的执行类：成功时SoftApplication.userInfo换成新昵称，监听收到"10000"；失败时提示服务器的错误
     */
    public EditNickNameAsync(Context context, String userName, String nickName, OnGetDataListener listener) {
        this.context = context;
        this.userName = userName;
        this.nickName = nickName;
        this.listener = listener;
        // Each instance creates its own cached pool. Passing a String[] to the raw varargs call
        // hands that array over as params, which is why the String[] cast in doInBackground holds;
        // its content is not used.
        new EditNickName().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
    }

    private class EditNickName extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return editNickName((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleEditResult((String) o);
        }

        /**
         * 成功返回"10000"，服务器拒绝时返回其错误文字，无响应或异常时返回""
         */
        protected String editNickName(String... params) {
            String returnCode = "";
            try {
                AppCall appCall = User.editNickName(userName, nickName);
                if (appCall != null) {
                    // An empty Error string is what marks success here; any other Error text is
                    // passed on as the result.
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

        protected void handleEditResult(String returnCode) {
            super.onPostExecute(returnCode);
            if ("10000".equals(returnCode)) {
                SoftApplication.userInfo.Name = nickName;
                ToastUtils.show(context, "修改成功");
            } else if ("".equals(returnCode)) {
                // An empty string reaches this branch when no AppCall came back or an exception
                // was caught in the background step.
                ToastUtils.show(context, "网络出现错误");
            } else {
                ToastUtils.show(context, returnCode);
            }
            // The listener is called after the toast on every outcome and is not null-checked.
            listener.onGetData(returnCode);
        }
    }

}
