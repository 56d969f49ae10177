/*
 * Calls Talk.getTopUsers on a background thread and converts a successful Result into a list of
 * TopUserBean through Gson. OnRefreshList.onResult receives it, or null on failure, on the main
 * thread. HomeHeMaiAdapter displays beans of this type.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.TopUserBean;
import britenex.ydniu.http.Talk;
import britenex.ydniu.interf.OnRefreshList;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * 中奖排行榜（TopUserBean 列表，从高到低）。构造时即开始请求，失败时回调 null。
 */
public class GetTopUserAsy {
    private OnRefreshList listener;

    public GetTopUserAsy(OnRefreshList listener) {
        this.listener = listener;
        new GetTopUsers().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetTopUsers extends AsyncTask<Void, Void, List<TopUserBean>> {
        @Override
        protected List<TopUserBean> doInBackground(Void... params) {
            try {
                AppCall appCall = Talk.getTopUsers();
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    Gson gson = new Gson();
                    // The TypeToken keeps the element type, so the list holds TopUserBean objects
                    // that the adapter can read fields from.
                    return gson.fromJson(gson.toJson(appCall.Result), new TypeToken<List<TopUserBean>>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<TopUserBean> list) {
            // Called for null as well and not null-checked; the list order is whatever the reply
            // gave.
            listener.onResult(list);
        }
    }
}
