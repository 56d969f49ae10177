/*
 * Builds one page of a paged news list for a category, lottery code and type, and loads it from a
 * local cache and then the network. The constructor inflates the layout and shows the loading view
 * with swiping disabled. It then starts GetDataFromDb, whose completion always starts GetData for
 * the first network page. GetData replaces the stored rows and the in-memory list on page 1 and
 * appends on later pages. Pull-to-refresh resets page to 1, and load-more requests the current
 * page number. page, newsList and hasCache are shared between the background work and the UI
 * callbacks.
 */
package britenex.ydniu.book.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.ydniu.R;
import britenex.ydniu.book.adapter.BookVideoAdapter;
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

import org.json.JSONObject;

public class NewsBookPager {
    /**
     * Static and created once from the first context passed in, then shared by every pager.
     */
    public static NewsInfoDao newsInfoDao;
    public Context context;
    public String lotCode;
    private View rootView;
    public String category;
    public String type;
    View baseFrag;
    SwipeToLoadLayout swipeLayout;
    RecyclerView recyclerView;
    public NewsBookPagerAdapter adapter;
    public BookVideoAdapter videoAdapter;
    /**
     * The next page number to request. It starts at 1 and advances only after a non-empty fetch,
     * or once through the cached-failure branch.
     */
    public int page = 1;
    public static final int PAGE_SIZE = 15;
    /**
     * Set when cached rows were shown; lets a null network call still advance page once.
     */
    private boolean hasCache;
    /**
     * Fixed to 3 in the constructor and passed, with category and lot code, to every dao query,
     * delete and save.
     */
    public int indexType;
    private List<NewsInfo> newsList = new ArrayList<>();

    public NewsBookPager(Context context, String category, String lotCode, String type, String lotName) {
        this.context = context;
        this.category = category;
        this.lotCode = lotCode;
        this.type = type;
        if (newsInfoDao == null) {
            newsInfoDao = new NewsInfoDao(context);
        }
        rootView = View.inflate(context, R.layout.fragment_base_news, null);
        baseFrag = rootView.findViewById(R.id.base_frag);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        baseFrag.setVisibility(View.VISIBLE);
        swipeLayout.setVisibility(View.INVISIBLE);
        recyclerView.setLayoutManager(LinearLayoutManagerUtils.create(context));

        adapter = new NewsBookPagerAdapter(context, lotName);
        recyclerView.setAdapter(adapter);

        indexType = 3;
        // Both gestures stay off until the first GetData completes and showNews turns them on, so
        // no refresh or load-more can start during the initial load.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new GetData().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to 1 makes fetchNews clear the list and replace the stored rows
                // instead of appending.
                page = 1;
                new GetData().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });

        loadFromDb();
    }

    private void loadFromDb() {
        new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class GetDataFromDb extends AsyncTask<Void, Void, List<NewsInfo>> {

        @Override
        protected List<NewsInfo> doInBackground(Void... params) {
            return readCachedNews(params);
        }

        protected List<NewsInfo> readCachedNews(Void... params) {

            // Runs on the background thread; returns whatever the dao stored for this index type,
            // category and lot code.
            return newsInfoDao.queryByIndexTypeCodeLotCode(indexType, category, lotCode);
        }

        @Override
        protected void onPostExecute(List<NewsInfo> newses) {
            showCachedNews(newses);
        }

        protected void showCachedNews(List<NewsInfo> newses) {
            super.onPostExecute(newses);
            // Cached rows are shown at once and the loading view is hidden. A null or empty result
            // leaves the loading view in place.
            if (newses != null && newses.size() > 0) {
                newsList.clear();
                newsList.addAll(newses);
                adapter.setItems(newsList);
                hasCache = true;
                baseFrag.setVisibility(View.INVISIBLE);
                swipeLayout.setVisibility(View.VISIBLE);
            }
            // The network fetch starts whether or not the cache had rows. page is still 1 here, so
            // it replaces the cached rows.
            new GetData().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    public View getView() {
        return rootView;
    }

    /**
     * 数据更新任务
     */
    private class GetData extends AsyncTask<Void, Void, List<NewsInfo>> {
        @Override
        protected List<NewsInfo> doInBackground(Void... arg0) {
            return fetchNews(arg0);
        }

        protected List<NewsInfo> fetchNews(Void... args) {
            AppCall call = News.getNewsList(category, lotCode, type, page);
            // A response counts only when the call exists, its Error is the empty string, and its
            // Result is non-null and does not print as "[]".
            if (call != null && "".equals(call.Error) && call.Result != null && !"[]".equals(call.Result.toString())) {
                Gson gson = new Gson();
                // Result is serialized back to JSON so its "Rows" field can be read and
                // deserialized as a list of NewsInfo.
                String json = gson.toJson(call.Result);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    List<NewsInfo> newsInfoList = gson.fromJson(jsonObject.getString("Rows"), new TypeToken<List<NewsInfo>>() {
                    }.getType());
                    if (newsInfoList != null && newsInfoList.size() > 0) {
                        // Example: the cache showed 10 rows and page 1 returns 15. newsList is
                        // cleared here, the stored rows are swapped for the 15, and showNews then
                        // appends them, so 15 rows show. The adapter keeps its own copy, so the 10
                        // stay visible until then.
                        if (page == 1) {
                            newsList.clear();
                            newsInfoDao.deleteByIndexTypeCodeLotCode(indexType, category, lotCode);
                            newsInfoDao.saveAllWithIndex(indexType, newsInfoList);
                        }
                        // An empty page leaves page unchanged, so the next load-more asks for the
                        // same page again.
                        page++;
                        return newsInfoList;
                    }
                } catch (Exception e) {
                    // A parsing failure is only printed and falls through to return null, which
                    // leaves the shown list as it was.
                    e.printStackTrace();
                }
            } else if (call == null && hasCache) {
                page++;
                hasCache = false;
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<NewsInfo> newses) {
            showNews(newses);
        }

        protected void showNews(List<NewsInfo> newses) {
            super.onPostExecute(newses);
            // A null or empty result adds nothing, but the steps below still run.
            if (newses != null && newses.size() > 0) {
                newsList.addAll(newses);
                adapter.setItems(newsList);
            }
            // Runs after every fetch, whether it succeeded or failed. It re-enables both gestures,
            // stops both spinners and swaps the loading view for the list.
            swipeLayout.setRefreshEnabled(true);
            swipeLayout.setLoadMoreEnabled(true);
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
            baseFrag.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
        }

    }
}
