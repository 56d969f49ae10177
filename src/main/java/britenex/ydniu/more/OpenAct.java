/*
 * Shows the lottery draw results list. init fills a RecyclerView from the local database first,
 * then GetOpenNumber fetches the latest list from the server, adds three fixed rows, sorts by
 * sortId and hands the list to the adapter. After each fetch, match-issue summaries passed to the
 * GetMatchIssuesAsy listener are merged in as view type 2 rows, replacing any row with the same
 * lottery id. Save2Db then rewrites the whole table from the list. The shared lotteries list is
 * the one state every step reads and rewrites, so the order fetch, merge, sort, save matters.
 */
package britenex.ydniu.more;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.OpenAdapter;
import britenex.ydniu.async.GetMatchIssuesAsy;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.db.dao.OpenLotteryDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Issue;
import britenex.ydniu.entity.OpenLottery;
import britenex.ydniu.http.Open;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * 开奖详情
 */
public class OpenAct extends BaseActivity {

    /**
     * Created in init. setData receives the shared lotteries list after each sort.
     */
    OpenAdapter adapter;
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private OpenLotteryDao lotteryDao;
    /**
     * The single list the adapter shows: read from the database in init, cleared and refilled by
     * GetOpenNumber, edited by applyMatchIssues and written back by Save2Db.
     */
    private List<OpenLottery> lotteries = new ArrayList<>();
    /**
     * Holds the context init received, so the later GetMatchIssuesAsy listener uses the same one.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_open);
        ButterKnife.bind(this);
        init(this);
    }

    /**
     * 列表的全部逻辑，fragment.Opened 在开奖页里也用它
     */
    public void init(Context context) {
        // init expects the ButterKnife fields to be bound already, since it calls methods on
        // textTitle, recyclerView and swipeToLoadLayout.
        this.context = context;
        lotteryDao = new OpenLotteryDao(context);
        textTitle.setText(context.getString(R.string.open_details));
        adapter = new OpenAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Cached rows are shown at once, before the network answer arrives. An empty table leaves
        // the adapter without data until a fetch succeeds.
        lotteries = lotteryDao.queryAll();
        if (lotteries.size() > 0) {
            sortLotteries();
            adapter.setData(lotteries);
        }

        // Pull to refresh stays off until onPostExecute of the first fetch, so a pull cannot start
        // a second fetch while the initial one runs.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                new GetOpenNumber().executeOnExecutor(Executors.newCachedThreadPool(), "");
            }

        });
        // The initial fetch. Later fetches come only from the refresh listener above.
        new GetOpenNumber().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    /**
     * Result codes as set below: 10000 when the list was parsed, 10001 when the server sent an
     * error text (kept in error), 10002 when no response object came back, and 10003 on any
     * exception. Only 10000 changes what is displayed.
     */
    class GetOpenNumber extends AsyncTask<String, Integer, Integer> {
        String error = "";
        String responseSign = "";

        @Override
        protected Integer doInBackground(String... params) {
            Integer result = 0;
            try {
                AppCall appCall = Open.getOpenList();
                if (appCall != null) {
                    // An empty Error string marks success. The list is cleared only once the
                    // response passes this check, so an error reply keeps the cached rows.
                    if ("".equals(appCall.Error)) {
                        lotteries.clear();
                        responseSign = appCall.ResponseSign;
                        Gson gson = new Gson();
                        // Result is re-serialised with Gson and read back as a JSONArray, so each
                        // element can be parsed into an OpenLottery on its own. For example, a
                        // three-element array yields three rows, each with state 0 and a sortId
                        // from LotteryUtils by lottery id.
                        String json = gson.toJson(appCall.Result);
                        JSONArray jsonArray = new JSONArray(json);
                        OpenLottery openLottery;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            openLottery = gson.fromJson(jsonArray.getString(i), OpenLottery.class);
                            openLottery.setState(0);
                            openLottery.setSortId(LotteryUtils.getSortId(openLottery.getLotteryId()));
                            lotteries.add(openLottery);
                        }
                        // The three fixed rows are appended on every successful fetch. They do not
                        // pile up because the list was cleared above.
                        addDefaultLotteries();
                        result = 10000;
                    } else {
                        error = appCall.Error;
                        result = 10001;
                    }
                } else {
                    result = 10002;
                }
            } catch (Exception ee) {
                ee.printStackTrace();
                result = 10003;
            }
            return result;
        }


        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Any other code leaves the list as it was, but refresh is still enabled and the
            // spinner stopped.
            if (10000 == result) {
                sortLotteries();
                adapter.setData(lotteries);
            }
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setRefreshing(false);
            // The listener here merges match summaries after every fetch, whether it succeeded or
            // not.
            new GetMatchIssuesAsy(context, new GetMatchIssuesAsy.OnGetDataListener() {
                @Override
                public void onGetData(HashMap<String, Issue> matchIssues) {
                    applyMatchIssues(matchIssues);
                }
            });
        }
    }

    /**
     * Turns each map entry into a view type 2 row named by the key, with text counting finished
     * matches, home wins, draws, losses and cold results. The draw count is omitted for lottery id
     * 73. For example, totals 10, 5, 2, 3 and 1 give 共结束10场， 主队5胜2平3负1场冷门 for any other id.
     * SortIds are -1 for id 72, -3 for 45 and -2 otherwise, so after the descending sort these
     * rows run 72, others, 45.
     */
    private void applyMatchIssues(HashMap<String, Issue> issueCache) {
        if (issueCache != null && issueCache.size() > 0) {
            Iterator<Map.Entry<String, Issue>> iterator = issueCache.entrySet().iterator();
            Map.Entry<String, Issue> entry;
            String key;
            Issue issue;
            int index;
            OpenLottery openLottery;
            while (iterator.hasNext()) {
                entry = iterator.next();
                openLottery = new OpenLottery();
                key = entry.getKey();
                openLottery.setName(key);
                issue = entry.getValue();
                openLottery.setEndTime(issue.getIssueName());
                openLottery.setLotteryId(issue.getLotteryId());
                openLottery.setOpenNumber("共结束" + issue.getTotalCount() + "场，" +
                        " 主队" + issue.getHostWin()+"胜"+(issue.getLotteryId()==73?"":(issue.getHostFlat()+"平"))+issue.getHostLost()+"负"+ issue.getHostCold() +  "场冷门");
                openLottery.setViewType(2);
                if (issue.getLotteryId() == 72) {
                    openLottery.setSortId(-1);
                } else if (issue.getLotteryId() == 45) {
                    openLottery.setSortId(-3);
                } else {
                    openLottery.setSortId(-2);
                }
                // Only the first row with the same lottery id is removed before the new row is
                // appended. The sort below then moves the new row into place.
                index = findLotteryIndex(issue.getLotteryId());
                if (index == -1) {
                    lotteries.add(openLottery);
                } else {
                    lotteries.remove(index);
                    lotteries.add(openLottery);
                }
            }
            sortLotteries();
            adapter.setData(lotteries);
        }
        // Saving runs even when the map is null or empty, so the database is rewritten from the
        // list after every fetch.
        new Save2Db().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Linear search returning the first position whose lottery id matches, or -1 when none does or
     * the list is empty.
     */
    public int findLotteryIndex(int lotteryId) {
        if (lotteries != null && lotteries.size() > 0) {
            for (int i = 0; i < lotteries.size(); i++) {
                if (lotteries.get(i).getLotteryId() == lotteryId) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void sortLotteries() {
        // Sorts in place by descending sortId; for example, rows with sortIds -2, 3, -1 become 3,
        // -1, -2. Ties keep their order because Collections.sort is stable.
        Collections.sort(lotteries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                OpenLottery first = (OpenLottery) o1;
                OpenLottery second = (OpenLottery) o2;
                return compareLottery(first, second);
            }

            public int compareLottery(OpenLottery first, OpenLottery second) {
                if (first.getSortId() > second.getSortId()) {
                    return -1;
                } else if (first.getSortId() < second.getSortId()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        refreshView();
    }

    private void refreshView() {
        OpenLottery openLottery = new OpenLottery();
        openLottery.setViewType(1);
    }

    /**
     * Fixed rows for ids 1003, 1005 and 10012. Their sortIds come from LotteryUtils like the
     * server rows, so they sort among them, and each name is the current date text from
     * FormatterUtils.
     */
    private void addDefaultLotteries() {
        OpenLottery kuai3Lottery = new OpenLottery();
        kuai3Lottery.setLotteryId(1003);
        kuai3Lottery.setSortId(LotteryUtils.getSortId(1003));
        kuai3Lottery.setLotteryName("快3");
        kuai3Lottery.setOpenNumber("江苏 ,河南, 福建等12省开奖信息、走势图");
        kuai3Lottery.setName(FormatterUtils.getDateText());
        kuai3Lottery.setOpenFrequency("");

        OpenLottery x11Lottery = new OpenLottery();
        x11Lottery.setLotteryId(1005);
        x11Lottery.setSortId(LotteryUtils.getSortId(1005));
        x11Lottery.setLotteryName("11选5");
        x11Lottery.setOpenNumber("山东,浙江,广东等22省开奖信息,走势图");
        x11Lottery.setName(FormatterUtils.getDateText());
        x11Lottery.setOpenFrequency("");
        OpenLottery x12Lottery = new OpenLottery();
        x12Lottery.setSortId(LotteryUtils.getSortId(10012));
        x12Lottery.setLotteryName("12选5");
        x12Lottery.setOpenNumber("浙江,四川,辽宁3省开奖信息、走势图");
        x12Lottery.setName(FormatterUtils.getDateText());
        x12Lottery.setOpenFrequency("");
        x12Lottery.setLotteryId(10012);

        lotteries.add(kuai3Lottery);
        lotteries.add(x11Lottery);
        lotteries.add(x12Lottery);

    }

    /**
     * Bound to llBack by the generated binder, and closes the screen.
     */
    @OnClick(R.id.llBack)
    public void onClick() {
        finish();
    }

    /**
     * 保存到数据库中
     */
    class Save2Db extends AsyncTask<String, String, String> {

        /**
         * Replaces the table with the current list by deleting all rows and then inserting them.
         * Exceptions are printed and not reported, and the returned string is always empty.
         */
        @Override
        protected String doInBackground(String... params) {
            String saveRes = "";
            try {
                lotteryDao.deleteAll();
                lotteryDao.insertAll(lotteries);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            return saveRes;
        }
    }


}
