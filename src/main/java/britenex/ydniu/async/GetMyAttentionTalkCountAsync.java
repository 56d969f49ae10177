/*
 * Calls Talk.getMyAttentionTalkCount for the current user's Id on a background thread, passing
 * markRead through. It parses Result as a number and reports it on the main thread. Failures are
 * swallowed and produce no callback.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.interf.OnGetCountListener;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Talk;

import java.util.concurrent.Executors;

/**
 * 关注的帖子中未读的数量；markRead 为 true 时同时全部标为已读。构造时即开始请求，只在取到时回调。
 */
public class GetMyAttentionTalkCountAsync {
    private boolean markRead;
    private OnGetCountListener listener;

    /**
     * The context argument is not stored or used.
     */
    public GetMyAttentionTalkCountAsync(Context context, boolean markRead, OnGetCountListener listener) {
        this.markRead = markRead;
        this.listener = listener;
        new GetCount().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetCount extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            try {
                AppCall appCall = Talk.getMyAttentionTalkCount(SoftApplication.userInfo.Id, markRead);
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    // Parsing through double accepts both "3" and "3.0", and the int cast
                    // truncates, so "2.9" becomes 2. Non-numeric text throws, which is caught and
                    // yields null.
                    return (int) Double.parseDouble(appCall.Result.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer count) {
            // On failure the listener is never called, so the caller keeps whatever count it
            // showed before.
            if (count != null) {
                listener.onGetCount(count);
            }
        }
    }
}
