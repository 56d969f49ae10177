/*
 * Calls Talk.getRollBroadcast on a background thread. A reply with Error "" and a non-null Result
 * is converted by Gson into a list of strings. The list, or null on any failure or exception, is
 * passed to OnRefreshList.onResult on the main thread.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Talk;
import britenex.ydniu.interf.OnRefreshList;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * 中奖滚播（文字列表）。构造时即开始请求，失败时回调 null。
 */
public class GetRollBroadcastAsy {
    private OnRefreshList listener;

    public GetRollBroadcastAsy(OnRefreshList listener) {
        this.listener = listener;
        new GetBroadcast().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetBroadcast extends AsyncTask<Void, Void, List<String>> {
        @Override
        protected List<String> doInBackground(Void... params) {
            try {
                AppCall appCall = Talk.getRollBroadcast();
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    Gson gson = new Gson();
                    // The TypeToken gives Gson the full List<String> type, so the elements come
                    // back as strings.
                    return gson.fromJson(gson.toJson(appCall.Result), new TypeToken<List<String>>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<String> list) {
            // Called for null too, so the listener must handle a missing list; it is not
            // null-checked.
            listener.onResult(list);
        }
    }
}
