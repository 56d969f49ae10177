/*
 * Sends "Open.GetLastIssue" with the lottery id through PostData.requestWithServer on a background
 * thread. A reply counts only when Error is "" and Result is non-null. Result is re-serialized
 * with Gson and read back as LastIssue, and the listener, if set, receives it or null on the main
 * thread.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.LastIssue;
import britenex.ydniu.http.PostData;

import com.google.gson.Gson;

/**
 * 取某彩种最新一期开奖（Open.GetLastIssue）。构造时即开始请求，结果为 LastIssue，失败时为 null。
 */
public class GetLastIssueAsync {

    private final int lotteryId;
    private final OnGetDataListener listener;

    public GetLastIssueAsync(int lotteryId, OnGetDataListener listener) {
        this.lotteryId = lotteryId;
        this.listener = listener;
        // one at a time: answers come in the order asked, so a tab switched to shows its own draw, not a slower earlier one
        new GetLastIssue().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    private class GetLastIssue extends AsyncTask<Void, Void, LastIssue> {

        @Override
        protected LastIssue doInBackground(Void... params) {
            try {
                AppCall appCall = PostData.requestWithServer(true, "Open.GetLastIssue", lotteryId);
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    Gson gson = new Gson();
                    // Whatever runtime type Result has, the toJson then fromJson round trip
                    // converts it into a typed LastIssue.
                    return gson.fromJson(gson.toJson(appCall.Result), LastIssue.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LastIssue lastIssue) {
            if (listener != null) {
                listener.onGetData(lastIssue);
            }
        }
    }
}
