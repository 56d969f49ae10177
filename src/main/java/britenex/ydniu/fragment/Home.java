/*
 * Drives a home screen fragment: a news list whose header holds an image banner, three lottery
 * tabs, the latest draw's balls and a row of shortcut buttons. onCreateView builds the header and
 * binds its views, shows banner images cached in a local database, then starts a background fetch
 * that replaces the cache, and loads the first news page. The lotteryId field is the shared state:
 * tab taps set it and refresh the header, and every shortcut in onClick reads it to choose which
 * screen to open and which extras to pass. A scroll listener fades the search bar and status bar
 * backgrounds as the banner scrolls away.
 */
package britenex.ydniu.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.BannerAdapter;
import britenex.ydniu.async.GetLastIssueAsync;
import britenex.ydniu.async.GetNewsAsy;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.book.BookMain;
import britenex.ydniu.chart.Fc3DDirectly;
import britenex.ydniu.chart.MissChart;
import britenex.ydniu.chart.SsqChart;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.Utils;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.ImageInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.ImageInfo;
import britenex.ydniu.entity.LastIssue;
import britenex.ydniu.entity.Lots;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.filter.Fc3DFilter;
import britenex.ydniu.filter.SsqFilter;
import britenex.ydniu.http.News;
import britenex.ydniu.interf.OnGetDataRefreshListener;
import britenex.ydniu.lottery.Lottery_Dlt;
import britenex.ydniu.lottery.Lottery_Fc3d_Pl3;
import britenex.ydniu.lottery.Lottery_Ssq;
import britenex.ydniu.lottery.PrizeCompute;
import britenex.ydniu.lottery.PrizeCompute3D;
import britenex.ydniu.lottery.PrizeComputeSsq2;
import britenex.ydniu.news.adapter.NewsPagerAdapter2;
import britenex.ydniu.widget.CircleFlowIndicator;
import britenex.ydniu.widget.ViewFlow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class Home extends Fragment {

    /**
     * Looked up by hand in onCreateView rather than bound, since it belongs to the root layout and
     * not to the header.
     */
    ListView listView;
    @Bind(R.id.viewFlow)
    ViewFlow viewFlow;
    @Bind(R.id.viewFlow_indicator)
    CircleFlowIndicator viewFlowIndicator;
    LinearLayout searchBar;
    LinearLayout fakeStatusBar;
    CoordinatorLayout coordinatorLayout;
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.layout_title_dlt)
    LinearLayout layoutDlt;
    @Bind(R.id.layout_title_fc3d)
    LinearLayout layoutFc3d;
    @Bind(R.id.layout_title_ssq)
    LinearLayout layoutSsq;
    @Bind(R.id.layout_open_ball)
    LinearLayout layoutBall;
    @Bind(R.id.open_issue)
    TextView openIssue;
    @Bind(R.id.next_issue_openTime)
    TextView nextOpenTime;
    @Bind(R.id.ll_filter_dlt)
    LinearLayout layoutFilter;
    NewsPagerAdapter2 newsAdapter;

    private ImageInfoDao imageInfoDao;
    /**
     * Static, so both lists are shared by every Home instance and keep their contents after a
     * fragment is destroyed.
     */
    public static List<ImageInfo> imageList = new ArrayList<>();
    public static List<Lots> lotsList = new ArrayList<>();

    List<NewsInfo> newsList = new ArrayList<>();
    /**
     * Page number sent to GetNewsAsy. Only pull-to-refresh resets it to 1, and nothing in this
     * class increments it.
     */
    int newsPage = 1;

    /**
     * Selected lottery: 5 pairs with the ssq tab, 6 with the fc3d tab and 39 with the dlt tab. The
     * default of 5 selects the ssq tab on first display.
     */
    private int lotteryId = 5;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.activity_home, null);
        listView = (ListView) rootView.findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        searchBar = (LinearLayout) rootView.findViewById(R.id.llSearch);
        fakeStatusBar = (LinearLayout) rootView.findViewById(R.id.fake_status_bar);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        // Must run before initBanner and refreshLotteryTabs, because it binds the header fields
        // (viewFlow, layoutDlt and the rest) that those methods use.
        initHeader();

        imageInfoDao = new ImageInfoDao(getActivity());

        // Runs before the database query below, so its size comes from whatever the static
        // imageList already held, for example from an earlier instance.
        initBanner();
        imageList.clear();
        // The cleared list object is then replaced by the query result, so imageList now points to
        // a new list.
        imageList = imageInfoDao.queryAll();
        if (imageList.size() > 0) {
            // With 3 cached images the side buffer is 3 and the selection becomes 6.
            viewFlow.setSideBuffer(imageList.size());
            viewFlow.setSelection(imageList.size() * 2);
        }

        // Each call creates a new cached thread pool for this one task. The fetch runs off the
        // main thread, and handleResult updates the banner only when it succeeds.
        new GetImageNews().executeOnExecutor(Executors.newCachedThreadPool(), "");

        // Pull-to-refresh stays off until the first news callback turns it on. Load-more is never
        // turned on here.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                newsPage = 1;
                loadNews();
            }
        });

        loadNews();
        refreshLotteryTabs();
        searchBar.setVisibility(View.GONE);

        // Second bind after the one in initHeader. It resolves the same ids starting from rootView
        // and assigns the fields and click listeners again.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Clears all three tab selections and then selects one, so only one tab is ever shown
     * selected. An id other than 5, 6 or 39 leaves no tab selected and the draw-time text
     * unchanged. It then fetches the latest issue, and a null result leaves the previous balls and
     * issue label in place.
     */
    private void refreshLotteryTabs() {
        layoutDlt.setSelected(false);
        layoutSsq.setSelected(false);
        layoutFc3d.setSelected(false);
        switch (lotteryId) {
            case 5:
                layoutSsq.setSelected(true);
                break;
            case 6:
                layoutFc3d.setSelected(true);
                break;
            case 39:
                layoutDlt.setSelected(true);
                break;
        }
        if (lotteryId == 5) {
            TextViewUtil.setText(nextOpenTime, "每周二、四、日(21:15)开奖");
        } else if (lotteryId == 39) {
            TextViewUtil.setText(nextOpenTime, "每周一、三、六(21:30)开奖");
        } else if (lotteryId == 6) {
            TextViewUtil.setText(nextOpenTime, "每天21：15开奖");
        }
        new GetLastIssueAsync(lotteryId, new OnGetDataListener() {
            @Override
            public void onGetData(Object object) {
                if (object != null) {
                    LastIssue lastIssue = (LastIssue) object;
                    BallUtils.showBalls(getContext(), lotteryId, layoutBall, lastIssue.getOpenNumber());
                    TextViewUtil.setText(openIssue, "第" + lastIssue.getName() + "期");
                }
            }
        });
    }

    /**
     * The header is inflated on its own and added to the list, so the banner, tabs and shortcuts
     * scroll together with the news items. The header sits at list position 0, which is what the
     * scroll listener's firstVisibleItem check relies on.
     */
    private void initHeader() {
        View headView = View.inflate(getContext(), R.layout.layout_home_head, null);
        listView.addHeaderView(headView);
        newsAdapter = new NewsPagerAdapter2(getContext());
        listView.setDivider(null);
        listView.setAdapter(newsAdapter);
        ButterKnife.bind(this, headView);
        listView.setOnScrollListener(new MScrollListener());
    }

    public void resetState() {

    }

    /**
     * Reloads whatever page newsPage currently holds. When that page is 1, a non-empty result
     * replaces the list instead of adding to it.
     */
    public void refreshData() {
        loadNews();
        refreshLotteryTabs();
    }

    /**
     * size falls back to 1 when no images are known, so the starting selection is never 0. With 4
     * images it starts at 4000, and with none it starts at 1000.
     */
    private void initBanner() {
        int size = imageList.size() == 0 ? 1 : imageList.size();
        BannerAdapter imageAdapter = new BannerAdapter(getActivity());
        viewFlow.setAdapter(imageAdapter);
        viewFlow.setFlowIndicator(viewFlowIndicator);
        viewFlow.setTimeSpan(4500);
        viewFlow.setSelection(size * 1000);
        viewFlow.startAutoFlow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Loads news only when hidden is false and nothing has been loaded yet, so an
        // earlier successful load is not repeated.
        if (!hidden && (newsList == null || newsList.size() == 0)) {
            loadNews();
        }
    }

    /**
     * One handler for all ten ids. The shortcut ids choose their target screen from lotteryId, and
     * any value other than 5, 39 or 6 starts nothing. The three tab ids only change lotteryId and
     * redraw the header.
     */
    @OnClick({R.id.ll_open_lottery, R.id.ll_match_live, R.id.ll_filter_ssq, R.id.ll_filter_dlt, R.id.ll_filter_fc3d, R.id.llMissChart,
            R.id.layout_title_ssq, R.id.layout_title_dlt, R.id.layout_title_fc3d, R.id.home_recommend2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_open_lottery: {
                Intent intent = new Intent(getContext(), BookMain.class);
                String name = "";
                if (5 == lotteryId) {
                    name = "双色球";
                } else if (39 == lotteryId) {
                    name = "大乐透";
                } else if (6 == lotteryId) {
                    name = "福彩3D";
                }
                // The path extra is sent empty here. The name extra depends on lotteryId.
                intent.putExtra(LotStr.LOTTERY_PATH, "");
                intent.putExtra(LotStr.LOTTERY_NAME, name);
                intent.putExtra(LotStr.LOTTERY_ID, lotteryId);
                startActivity(intent);
                break;
            }
            case R.id.ll_match_live:
                // Ids 5 and 39 open the same chart screen and differ only in the id they pass. Id
                // 6 opens Fc3DDirectly.
                if (5 == lotteryId) {
                    Intent intent = new Intent(getContext(), SsqChart.class);
                    intent.putExtra("lotteryID", lotteryId);
                    startActivity(intent);
                } else if (39 == lotteryId) {
                    Intent intent = new Intent(getContext(), SsqChart.class);
                    intent.putExtra("lotteryID", lotteryId);
                    startActivity(intent);
                } else if (6 == lotteryId) {
                    Intent intent = new Intent(getContext(), Fc3DDirectly.class);
                    intent.putExtra("lotteryID", lotteryId);
                    startActivity(intent);
                }
                break;
            case R.id.llMissChart:
                if (5 == lotteryId || 39 == lotteryId) {
                    Intent intent = new Intent(getContext(), MissChart.class);
                    // The path suffix selects the data set: 5 gives "ssq/" and 39 gives "dlt/".
                    intent.putExtra(LotStr.LOTTERY_PATH, lotteryId == 5 ? "ssq/" : "dlt/");
                    intent.putExtra(LotStr.LOTTERY_TITLE, lotteryId == 5 ? "双色球" : "大乐透");
                    startActivity(intent);
                } else if (6 == lotteryId) {
                    Intent intent = new Intent(getContext(), MissChart.class);
                    intent.putExtra(LotStr.LOTTERY_PATH, "sd/");
                    intent.putExtra(LotStr.LOTTERY_TITLE, "福彩3D");
                    startActivity(intent);
                }
                break;

            // Whatever its name, this id opens the ticket screen that matches the current tab.
            // Only the fc3d case passes an id and a name.
            case R.id.ll_filter_ssq:
                if (5 == lotteryId) {
                    startActivity(new Intent(getActivity(), Lottery_Ssq.class));
                } else if (39 == lotteryId) {
                    startActivity(new Intent(getActivity(), Lottery_Dlt.class));
                } else if (6 == lotteryId) {
                    Intent intent = new Intent(getActivity(), Lottery_Fc3d_Pl3.class);
                    intent.putExtra(LotStr.LOTTERY_ID, 6);
                    intent.putExtra(LotStr.LOTTERY_NAME, getString(R.string.lottery_fc3d));
                    startActivity(intent);
                }
                break;
            // This id opens the prize-computation screen that matches the current tab, passing
            // lotteryId.
            case R.id.ll_filter_dlt:
                if (5 == lotteryId) {
                    Intent intent = new Intent(getContext(), PrizeComputeSsq2.class);
                    intent.putExtra(LotStr.LOTTERY_ID, lotteryId);
                    startActivity(intent);
                } else if (39 == lotteryId) {
                    Intent intent = new Intent(getContext(), PrizeCompute.class);
                    intent.putExtra(LotStr.LOTTERY_ID, lotteryId);
                    startActivity(intent);
                } else if (lotteryId == 6) {
                    Intent intent = new Intent(getContext(), PrizeCompute3D.class);
                    intent.putExtra(LotStr.LOTTERY_ID, lotteryId);
                    startActivity(intent);
                }
                break;
            // This id opens a filter screen. Ids 5 and 39 share SsqFilter and are told apart by
            // the id extra.
            case R.id.ll_filter_fc3d:
                if (5 == lotteryId) {
                    startLotteryActivity(5, SsqFilter.class);
                } else if (39 == lotteryId) {
                    startLotteryActivity(39, SsqFilter.class);
                } else if (6 == lotteryId) {
                    startLotteryActivity(6, Fc3DFilter.class);
                }
                break;

            case R.id.layout_title_ssq:
                lotteryId = 5;
                refreshLotteryTabs();
                break;
            case R.id.layout_title_dlt:
                lotteryId = 39;
                refreshLotteryTabs();
                break;
            case R.id.layout_title_fc3d:
                lotteryId = 6;
                refreshLotteryTabs();
                break;
        }
    }

    /**
     * Public helper that starts the given activity with LotStr.LOTTERY_ID set to lotteryType.
     */
    public void startLotteryActivity(int lotteryType, Class<?> target) {
        Intent intent = new Intent(getContext(), target);
        intent.putExtra(LotStr.LOTTERY_ID, lotteryType);
        startActivity(intent);
    }

    /**
     * Inner class, so it reads and writes the fragment's imageList, imageInfoDao and viewFlow
     * directly. Its work runs in the background and its result is handled on the main thread.
     */
    class GetImageNews extends AsyncTask<String, Object, Integer> {

        @Override
        protected void onPostExecute(Integer result) {
            handleResult(result);
        }

        @Override
        protected Integer doInBackground(String... params) {
            return fetchImages(params);
        }

        /**
         * Counts as success only when appCall is non-null, UsePool is false and Error equals ""
         * exactly. The Result object is turned back into JSON text and then parsed one array
         * element at a time into ImageInfo. It returns 10000 on success and 10002 when a condition
         * fails or any exception is thrown.
         */
        protected Integer fetchImages(String... params) {
            try {
                AppCall appCall = News.getImageNews();
                if (appCall != null && !appCall.UsePool && "".equals(appCall.Error)) {
                    String result = new Gson().toJson(appCall.Result);

                    JSONArray imageArray = new JSONArray(result);
                    // The shared list is emptied before parsing, so an exception partway leaves it
                    // holding only the items parsed so far.
                    imageList.clear();
                    for (int i = 0; i < imageArray.length(); i++) {
                        ImageInfo info = new Gson().fromJson(imageArray.getString(i), ImageInfo.class);
                        imageList.add(info);
                    }
                    // The cache is replaced only when at least one image arrived, so an empty
                    // response keeps the old rows but still returns 10000.
                    if (imageList != null && imageList.size() > 0) {
                        imageInfoDao.deleteAll();
                        imageInfoDao.insertAll(imageList);
                    }
                    return 10000;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 10002;
        }

        /**
         * On success the side buffer is set to the new image count: 5 images give a buffer of 5
         * and a selection of 10. An empty success gives 0 for both.
         */
        protected void handleResult(Integer result) {
            super.onPostExecute(result);
            if (result == 10000) {
                viewFlow.setSideBuffer(imageList.size());

                viewFlow.setSelection(imageList.size() * 2); // 设置初始位置
            }
        }
    }

    /**
     * Page 1 with a non-empty result replaces the list. A page 1 result that is empty keeps the
     * old items. Any other page appends its items. A null result changes nothing. In every case
     * the refresh spinner stops and pull-to-refresh becomes enabled.
     */
    public void loadNews() {
        new GetNewsAsy(newsPage, new OnGetDataRefreshListener() {
            @Override
            public void onGetDataRefresh(Object object, int limit) {
                List<NewsInfo> newsTemp = (List<NewsInfo>) object;
                if (newsPage == 1 && null != newsTemp && newsTemp.size() > 0) {
                    newsList.clear();
                }
                if (null != newsTemp) {
                    newsList.addAll(newsTemp);
                    newsAdapter.setData(newsList);
                }
                swipeLayout.setRefreshing(false);
                swipeLayout.setRefreshEnabled(true);
            }
        });
    }

    /**
     * Scroll state changes are ignored; only the scroll position matters.
     */
    private class MScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // fade the search bar and status bar in as the banner scrolls away
            int[] out = new int[2];
            viewFlow.getLocationOnScreen(out);
            // out[1] is the banner's top on screen, so -out[1] grows as the banner scrolls up, and
            // 23dp is added on top. At density 2 with a 400px banner: 23dp = 46px, minimumY = 80px
            // and maxY = 320px. A banner top at -200 gives startY = 246 and an alpha of 246 / 320
            // * 255 = 196.
            int startY = -out[1] + (int) Utils.dip2px(getContext(), 23);
            int minimumY = (int) Utils.dip2px(getContext(), 40);
            int maxY = viewFlow.getHeight() - minimumY;
            // maxY > 0 skips the work while the banner is unmeasured or shorter than 40dp, which
            // also keeps the division safe. Once the header leaves position 0, the alpha stays at
            // its last value.
            if (viewFlow != null && maxY > 0 && firstVisibleItem == 0) {
                // Alpha is 0 up to minimumY, rises linearly up to maxY, then stays at 255.
                if (startY <= minimumY) {
                    searchBar.getBackground().setAlpha(0);
                    fakeStatusBar.getBackground().setAlpha(0);
                } else if (startY < maxY) {
                    int alpha = (int) ((float) startY / maxY * 255);
                    searchBar.getBackground().setAlpha(alpha);
                    fakeStatusBar.getBackground().setAlpha(alpha);
                } else {
                    searchBar.getBackground().setAlpha(255);
                    fakeStatusBar.getBackground().setAlpha(255);
                }
            }
        }
    }
}
