/*
 * Fetches one page of talks from followed users through Talk.getMyAttentionTalks, using the
 * current user's Id, pageSize and pageNo. The background step converts the page with Gson and, for
 * page 1, writes it into TalkInfoDao. The main-thread step clears the caller's talks list only for
 * a successful page 1, then hands the page to OnGetData.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.db.dao.TalkInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.http.Talk;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * 关注的人发的帖子，第 pageNo 页。构造时即开始请求。第 1 页取到后替换 talks（先清空）和本地缓存（8888 组）。
 * 回调 list 为这一页（失败时 null），count 为这一页的条数。
 */
public class GetMyAttentionTalkData {
    /**
     * Group key under which TalkInfoDao stores the cached first page.
     */
    private static final int ATTENTION_TYPE = 8888;

    public interface OnGetData {
        void onGetData(List<TalkInfo> list, int count);
    }

    private int pageSize;
    private int pageNo;
    private List<TalkInfo> talks;
    private TalkInfoDao talkInfoDao;
    private OnGetData onGetData;

    public GetMyAttentionTalkData(int pageSize, int pageNo, List<TalkInfo> talks, TalkInfoDao talkInfoDao, OnGetData onGetData) {
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.talks = talks;
        this.talkInfoDao = talkInfoDao;
        this.onGetData = onGetData;
        new GetTalks().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class GetTalks extends AsyncTask<Void, Void, List<TalkInfo>> {
        @Override
        protected List<TalkInfo> doInBackground(Void... params) {
            try {
                AppCall appCall = Talk.getMyAttentionTalks(SoftApplication.userInfo.Id, pageSize, pageNo);
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    Gson gson = new Gson();
                    List<TalkInfo> list = gson.fromJson(gson.toJson(appCall.Result), new TypeToken<List<TalkInfo>>() {
                    }.getType());
                    // Only page 1 replaces the cache, and it does so on the background thread
                    // before the screen gets the list; later pages are never written.
                    if (pageNo == 1) {
                        talkInfoDao.replaceTalks(ATTENTION_TYPE, list);
                    }
                    return list;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<TalkInfo> list) {
            // After a failed page 1, talks keeps its old items. Nothing is added to talks here;
            // the callback receives the page itself.
            if (pageNo == 1 && list != null) {
                talks.clear();
            }
            // Count is 0 both for a failure and for an empty page; only the list being null tells
            // the two apart.
            onGetData.onGetData(list, list == null ? 0 : list.size());
        }
    }
}
