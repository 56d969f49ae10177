/*
 * Loads recommended news in the background when constructed and hands it to a refresh listener on
 * the UI thread. GetNews calls LotterySchool.getCommendNews and re-serialises the reply's Result
 * with Gson. It then walks that text as a JSON array and parses each element into NewsInfo.
 * deliverNews passes the list, or null on any failure, together with pageIndex.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.http.LotterySchool;
import britenex.ydniu.interf.OnGetDataRefreshListener;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class GetNewsAsy {

    public int newsType;

    OnGetDataRefreshListener refreshListener;

    public GetNewsAsy(int newsType, OnGetDataRefreshListener refreshListener) {
        this.newsType = newsType;
        this.refreshListener = refreshListener;
        new GetNews().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetNews extends AsyncTask {
        /**
         * Passed back unchanged to onGetDataRefresh. Nothing here moves it off -1.
         */
        public int pageIndex = -1;


        @Override
        protected Object doInBackground(Object[] params) {
            return fetchNews(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            deliverNews((List<NewsInfo>) o);
        }

        /**
         * Returns null when the reply is null, when Error is non-empty, or when serialisation or
         * parsing throws; an empty array gives an empty list, not null. Result is round-tripped to
         * JSON text so that each array element can be parsed again as a typed NewsInfo.
         */
        protected List<NewsInfo> fetchNews(Object... params) {
            AppCall appCall = LotterySchool.getCommendNews();
            if (appCall != null) {
                try {
                    if ("".equals(appCall.Error)) {
                        Gson gson = new Gson();
                        List<NewsInfo> detailInfoList = new ArrayList<NewsInfo>();
                        String json = gson.toJson(appCall.Result);
                        JSONArray array = new JSONArray(json);
                        for (int i = 0; i < array.length(); i++) {
                            String aJson = array.getString(i);
                            NewsInfo newsInfo = gson.fromJson(aJson, NewsInfo.class);
                            detailInfoList.add(newsInfo);
                        }
                        return detailInfoList;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * With a null listener the result is dropped. Listeners must treat a null list as the
         * failure case.
         */
        protected void deliverNews(List<NewsInfo> result) {
            super.onPostExecute(result);
            if (refreshListener != null) {
                refreshListener.onGetDataRefresh(result, pageIndex);
            }
        }

    }

}
