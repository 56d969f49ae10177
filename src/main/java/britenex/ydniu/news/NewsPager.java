/*
 * Builds one news list page that lives outside any Fragment. The constructor inflates the view,
 * shows a placeholder and starts a chain of tasks: cached rows from NewsInfoDao are shown first if
 * any, then a first-page server fetch replaces both the list and the cache. Pull-to-refresh
 * repeats that first-page fetch; load-more asks for the page after the last shown item's id.
 * newsList is the one list handed to the adapter, and it is changed only in onPostExecute on the
 * main thread. Callers take the view from getView and place it themselves.
 */
package britenex.ydniu.news;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.ydniu.R;
import britenex.ydniu.book.adapter.NewsBookPagerAdapter;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.db.dao.NewsInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.http.News;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 资讯页的一页（不是 Fragment）：栏目 lotteryIds（彩种 id，"推荐"为多个 id 以","连接）下第 position 类资讯。
 * 先显示本地缓存，再从服务端取（News.GetNewsForApp：栏目，上一页最后一条的 Id，类别）；下拉刷新，上拉加载更多；
 * 点一条打开文章。
 */
public class NewsPager {
    /**
     * 本页在 NewsInfoDao 缓存中的分组
     */
    private static final int INDEX_TYPE = 1;
    private Context context;
    private int position;
    private String lotteryIds;
    private View rootView;
    private View baseFrag;
    private SwipeToLoadLayout swipeLayout;
    private NewsBookPagerAdapter adapter;
    private NewsInfoDao newsInfoDao;
    /**
     * Single backing list; the adapter is given this same list again after every change.
     */
    private List<NewsInfo> newsList = new ArrayList<>();

    public NewsPager(Context context, int position, String lotteryIds) {
        this.context = context;
        this.position = position;
        this.lotteryIds = lotteryIds;
        newsInfoDao = new NewsInfoDao(context);
        rootView = View.inflate(context, R.layout.fragment_base_news, null);
        baseFrag = rootView.findViewById(R.id.base_frag);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(LinearLayoutManagerUtils.create(context));
        adapter = new NewsBookPagerAdapter(context, "");
        recyclerView.setAdapter(adapter);
        // Placeholder first; the swipe list becomes visible once cache or server data arrives.
        baseFrag.setVisibility(View.VISIBLE);
        swipeLayout.setVisibility(View.INVISIBLE);
        // Refresh and load-more stay off until the first server fetch returns, so no gesture can
        // start a fetch alongside the initial one.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                new GetData().executeOnExecutor(Executors.newCachedThreadPool(), "");
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: if the last shown item has id 1042, the request asks for the page after
                // 1042. With an empty list the id falls back to "", which reloads the first page.
                String lastId = newsList.isEmpty() ? "" : String.valueOf(newsList.get(newsList.size() - 1).getId());
                new GetData().executeOnExecutor(Executors.newCachedThreadPool(), lastId);
            }
        });
        // Starts the chain. GetDataFromDb launches the first GetData itself, so cached rows always
        // land before the server result.
        new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public View getView() {
        return rootView;
    }

    private class GetDataFromDb extends AsyncTask<Void, Void, List<NewsInfo>> {
        @Override
        protected List<NewsInfo> doInBackground(Void... params) {
            return newsInfoDao.queryByLotteryIdIndexType(lotteryIds, INDEX_TYPE, position);
        }

        @Override
        protected void onPostExecute(List<NewsInfo> cached) {
            // Cached rows go into the still-empty list. With an empty cache the placeholder stays
            // until GetData returns.
            if (cached != null && cached.size() > 0) {
                newsList.addAll(cached);
                adapter.setItems(newsList);
                baseFrag.setVisibility(View.GONE);
                swipeLayout.setVisibility(View.VISIBLE);
            }
            // The server fetch runs whether or not the cache had rows, and its first-page result
            // replaces them.
            new GetData().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }

    /**
     * 参数为上一页最后一条的 Id，"" 为第一页（第一页替换列表与缓存）
     */
    private class GetData extends AsyncTask<String, Void, List<NewsInfo>> {
        /**
         * Kept on the task so onPostExecute knows whether this call was for a first page.
         */
        private String lastId;

        @Override
        protected List<NewsInfo> doInBackground(String... params) {
            lastId = params[0];
            AppCall call = News.getNewsForAppByKey(lotteryIds, lastId, position);
            if (call != null && "".equals(call.Error) && call.Result != null) {
                try {
                    Gson gson = new Gson();
                    List<NewsInfo> list = gson.fromJson(gson.toJson(call.Result), new TypeToken<List<NewsInfo>>() {
                    }.getType());
                    // Only a first page rewrites the cache, and the old group is deleted before
                    // saving. The cache therefore holds just the newest first page; later pages
                    // are never stored.
                    if ("".equals(lastId)) {
                        newsInfoDao.deleteByLotteryIdIndexType(lotteryIds, INDEX_TYPE, position);
                        newsInfoDao.saveAllWithLotteryIdAndType(INDEX_TYPE, lotteryIds, position, list);
                    }
                    return list;
                } catch (Exception e) {
                    // A parse or database failure falls through to null and is then handled like a
                    // failed call.
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<NewsInfo> list) {
            // A null result leaves newsList untouched, so a failed refresh keeps showing the old
            // items.
            if (list != null) {
                if ("".equals(lastId)) {
                    newsList.clear();
                }
                newsList.addAll(list);
                adapter.setItems(newsList);
            }
            swipeLayout.setRefreshEnabled(true);
            // Load-more switches off only when the server returns an empty page. After a failure
            // it stays on, and the next pull retries.
            swipeLayout.setLoadMoreEnabled(list == null || list.size() > 0);
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
            // The placeholder is hidden even when the fetch failed and the list is empty.
            baseFrag.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
        }
    }
}
