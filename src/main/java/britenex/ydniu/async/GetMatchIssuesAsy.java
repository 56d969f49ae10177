/*
 * Calls Open.getMatchIssues on a background thread. A successful reply, with Error "" and a
 * non-null Result, is converted through Gson into a map of Issue keyed by string. The listener
 * gets that map, or null on any failure, on the main thread.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Issue;
import britenex.ydniu.http.Open;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.concurrent.Executors;

/**
 * 足球、篮球各彩种当前一期的赛果汇总（键为彩种名）。构造时即开始请求，失败时回调 null。
 */
public class GetMatchIssuesAsy {

    public interface OnGetDataListener {
        void onGetData(HashMap<String, Issue> hashMap);
    }

    private OnGetDataListener listener;

    /**
     * The context argument is not stored or used.
     */
    public GetMatchIssuesAsy(Context context, OnGetDataListener listener) {
        this.listener = listener;
        new GetIssues().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetIssues extends AsyncTask<Void, Void, HashMap<String, Issue>> {
        @Override
        protected HashMap<String, Issue> doInBackground(Void... params) {
            try {
                AppCall appCall = Open.getMatchIssues();
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the generic HashMap<String, Issue> type for
                    // Gson, so the values come back as Issue objects.
                    return gson.fromJson(gson.toJson(appCall.Result), new TypeToken<HashMap<String, Issue>>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(HashMap<String, Issue> hashMap) {
            // Called for null as well, and not null-checked.
            listener.onGetData(hashMap);
        }
    }
}
