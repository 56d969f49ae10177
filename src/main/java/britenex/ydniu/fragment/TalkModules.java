/*
 * Shows the talk section as two tabs: a two-column grid of talk modules and a list of talks from
 * followed users. Modules cached by TalkModuleDao appear at once. GetTalkModule then fetches the
 * server list and appends a fixed video module; on success it updates the grid and starts Save2Db,
 * which rewrites the cache only when the response signature has changed. The followed tab first
 * shows talks read by GetDataFromDb, then pages in server talks through loadAttentionTalks, with
 * pageNo driven by the swipe layout. refreshTalkCount mirrors App.unreadTalkCount into this
 * fragment's badge and MainActivity's bottom badge, and GetTalkCenterDate refreshes that count
 * each time the fragment is shown again.
 */
package britenex.ydniu.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.HomeHeMaiAdapter;
import britenex.ydniu.adapter.TalkModuleAdapter;
import britenex.ydniu.async.GetMyAttentionTalkCountAsync;
import britenex.ydniu.async.GetMyAttentionTalkData;
import britenex.ydniu.async.GetRollBroadcastAsy;
import britenex.ydniu.async.GetTopUserAsy;
import britenex.ydniu.async.interf.OnGetCountListener;
import britenex.ydniu.common.FaceConversionUtil;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.config.App;
import britenex.ydniu.db.dao.TalkInfoDao;
import britenex.ydniu.db.dao.TalkModuleDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.AppVersionBean;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.entity.TalkModule;
import britenex.ydniu.entity.TopUserBean;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Talk;
import britenex.ydniu.interf.OnRefreshList;
import britenex.ydniu.login.Login1;
import britenex.ydniu.talk.TalkUserCenter;
import britenex.ydniu.talk.adapter.TalkAdapter;
import britenex.ydniu.widget.NoScrollGridView;
import britenex.ydniu.widget.RoundImage;
import britenex.ydniu.widget.VerticalSwitchTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模块列表
 */
public class TalkModules extends Fragment {
    @Bind(R.id.module_recycle)
    RecyclerView recyclerView;
    private TalkModuleDao moduleDao;
    private TalkInfoDao talkInfoDao;
    private TalkModuleAdapter moduleAdapter;
    /**
     * Shared by the fetch, which refills it on a worker thread, by the grid adapter, and by
     * Save2Db, which writes it to the database.
     */
    private List<TalkModule> modules = new ArrayList<>();
    @Bind(R.id.top_tv_left)
    TextView top_tv_left;
    @Bind(R.id.top_tv_right)
    TextView top_tv_right;
    @Bind(R.id.verticalTextView)
    VerticalSwitchTextView verticalTextView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.talk_count)
    TextView talkCount;
    public TalkAdapter talkAdapter;
    /**
     * 0 for the module grid, 1 for the followed talks; set only by switchTab.
     */
    public int tabIndex = 0;
    @Bind(R.id.fl_follow)
    View fl_follow;
    @Bind(R.id.layoutHomeNotice)
    View layoutHomeNotice;
    @Bind(R.id.talk_model_photo)
    RoundImage userPhoto;
    @Bind(R.id.attention_talk_count)
    TextView attentionCount;
    public int pageSize = 15;
    /**
     * 1-based page of followed talks; refresh resets it to 1, load-more adds one, and a failed
     * page takes it back.
     */
    public int pageNo = 1;
    /**
     * Makes the cached followed talks load only the first time tab 1 is shown.
     */
    public boolean attentionLoaded;
    /**
     * Accumulates every page of followed talks; the same list is given to GetMyAttentionTalkData
     * and to the adapter.
     */
    public List<TalkInfo> talks = new ArrayList<>();
    /**
     * -1 means not loaded or the last result was not a list, 0 a request is running, 1 fewer than
     * three users came back, and 2 the top three are shown. loadTopUsers starts a request only in
     * states -1 and 1.
     */
    public int topUserState = -1;
    /**
     * Passed once to heMaiAdapter and refilled in place, so notifyDataSetChanged is enough to show
     * new users.
     */
    private List<TopUserBean> topUsers = new ArrayList<>();
    private HomeHeMaiAdapter heMaiAdapter;
    @Bind(R.id.heMaiGridView)
    NoScrollGridView heMaiGridView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.activity_talk_moldules, null);
        ButterKnife.bind(this, rootView);
        attentionCount.setVisibility(View.GONE);
        moduleDao = new TalkModuleDao(getActivity());
        talkInfoDao = new TalkInfoDao(getContext());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        moduleAdapter = new TalkModuleAdapter(getActivity());
        recyclerView.setAdapter(moduleAdapter);
        modules.clear();
        talkCount.setVisibility(View.GONE);
        // The cached modules replace the list, so they show before the server answers; the fetch
        // below then clears and refills this same list.
        modules = moduleDao.queryAll();
        if (modules.size() > 0) {
            moduleAdapter.setModules(modules);
        }
        // The argument is not read by fetchModules.
        new GetTalkModule().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
        // Runs on its own thread so the FaceConversionUtil setup does not hold up view creation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstance().init(getContext());
            }
        }).start();
        // Tab 0 touches only the tab views and their visibility, so it does not need talkAdapter,
        // which is created below.
        switchTab(0);
        swipeTarget.setLayoutManager(LinearLayoutManagerUtils.create(getContext()));
        talkAdapter = new TalkAdapter(getContext());
        swipeTarget.setAdapter(talkAdapter);
        // Both gestures stay off until the first loadAttentionTalks response turns them on; while
        // no user is logged in, nothing turns them on.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadAttentionTalks();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                loadAttentionTalks();
            }
        });
        heMaiAdapter = new HomeHeMaiAdapter(getContext(), topUsers);
        heMaiGridView.setAdapter(heMaiAdapter);
        //荣誉榜
        loadTopUsers();
        //滚播榜
        loadRollBroadcast();
        updateHomeNotice();
        return rootView;
    }

    /**
     * 添加视频直播模块
     */
    private void addDefaultModule() {
        // Id 102 is appended after the server list, so this module is always last. Save2Db stores
        // it along with the others.
        TalkModule videoModule = new TalkModule();
        videoModule.setId(102);
        videoModule.setName("视频直播");
        videoModule.setDescription("培训.开奖");
        //视频直播图标
        videoModule.setAppBgUrl("11B9C4B365DB974C87C0F71403B70783");
        modules.add(videoModule);
    }

    /**
     * Requests page pageNo of followed talks and does nothing when no user is logged in. Load-more
     * stays on after a failure, so the page can be retried, and after a page whose count is at
     * least pageSize: with pageSize 15, a count of 15 keeps it on and a count of 7 turns it off.
     */
    public void loadAttentionTalks() {
        if (UserInfo.isLogin()) {
            new GetMyAttentionTalkData(pageSize, pageNo, talks, talkInfoDao, new GetMyAttentionTalkData.OnGetData() {
                @Override
                public void onGetData(List<TalkInfo> list, int count) {
                    // A failed page is asked for again on the next load-more.
                    if (list == null && pageNo > 1) {
                        pageNo--;
                    }
                    if (list != null && list.size() > 0) {
                        talks.addAll(list);
                        talkAdapter.setTalks(talks);
                    }
                    // Both spinners stop whatever the outcome.
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                    if (list == null || count >= pageSize) {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                    } else {
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                    swipeToLoadLayout.setRefreshEnabled(true);
                }
            });
        }
    }

    @OnClick({R.id.top_tv_left, R.id.top_tv_right, R.id.top_talk_my})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_tv_left:
                switchTab(0);
                break;
            case R.id.top_tv_right:
                switchTab(1);
                talkCount.setVisibility(View.GONE);
                // The badge is hidden before the request and again when the count comes back,
                // whatever that count is.
                new GetMyAttentionTalkCountAsync(getContext(), true, new OnGetCountListener() {
                    @Override
                    public void onGetCount(int count) {
                        talkCount.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.top_talk_my:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), TalkUserCenter.class));
                } else {
                    startActivity(new Intent(getContext(), Login1.class));
                }
                break;
        }
    }

    /**
     * Any value other than 0 is handled as tab 1, which also hides attentionCount.
     */
    private void switchTab(int tab) {
        tabIndex = tab;
        if (tab == 0) {
            top_tv_left.setSelected(true);
            top_tv_right.setSelected(false);
            recyclerView.setVisibility(View.VISIBLE);
            fl_follow.setVisibility(View.GONE);
        } else {
            top_tv_left.setSelected(false);
            top_tv_right.setSelected(true);
            recyclerView.setVisibility(View.GONE);
            fl_follow.setVisibility(View.VISIBLE);
            if (!attentionLoaded) {
                attentionLoaded = true;
                new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
            }
            attentionCount.setVisibility(View.GONE);
        }
    }

    /**
     * doInBackground reads the stored talks. onPostExecute, on the main thread, adds them to talks
     * before asking the server, so cached talks come first in the list.
     */
    class GetDataFromDb extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            return loadTalksFromDb((Void[]) objects);
        }

        protected List<TalkInfo> loadTalksFromDb(Void... args) {
            return talkInfoDao.queryTalks(8888);
        }

        @Override
        protected void onPostExecute(Object o) {
            applyTalks((List<TalkInfo>) o);
        }

        protected void applyTalks(List<TalkInfo> list) {
            super.onPostExecute(list);
            if (list != null && list.size() > 0) {
                talks.addAll(list);
                talkAdapter.setTalks(talks);
            }
            // Runs whether or not anything was stored, so the server request for page pageNo
            // follows the cache read.
            loadAttentionTalks();
        }
    }

    private void refreshTalkCount() {
        // This assumes the host is MainActivity. Both badges follow App.unreadTalkCount.
        MainActivity activity = ((MainActivity) getActivity());
        activity.tv_bottom_talk_count.setVisibility(View.VISIBLE);
        // For example, a count of 4 shows 4 on the bottom badge and shows talkCount; 0 or less
        // hides both.
        if (App.unreadTalkCount > 0) {
            activity.tv_bottom_talk_count.setVisibility(View.VISIBLE);
            talkCount.setVisibility(View.VISIBLE);
            TextViewUtil.setText(activity.tv_bottom_talk_count, App.unreadTalkCount + "");
        } else {
            activity.tv_bottom_talk_count.setVisibility(View.GONE);
            talkCount.setVisibility(View.GONE);
        }
    }

    /**
     * On becoming visible, the badges first show the current count. GetTalkCenterDate then fetches
     * a fresh count for logged-in users and calls refreshTalkCount again when it arrives.
     * loadTopUsers returns at once if the top three are already shown or a request is running.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshTalkCount();
            if (UserInfo.isLogin()) {
                new GetTalkCenterDate().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
            }
            updateUserPhoto();
            loadRollBroadcast();
            loadTopUsers();
            updateHomeNotice();
        }
    }

    public void updateHomeNotice() {
        // The notice is always hidden for these two package names; for others,
        // AppVersionBean.isShowRecord decides.
        if ("britenex.tc".equals(SoftApplication.packageName) || "britenex.tycp".equals(SoftApplication.packageName)) {
            layoutHomeNotice.setVisibility(View.GONE);
        } else {
            layoutHomeNotice.setVisibility(AppVersionBean.isShowRecord() ? View.VISIBLE : View.GONE);
        }
    }

    public void updateUserPhoto() {
        if (UserInfo.isLogin()) {
            ImageLoadUtils.loadAvatar(getContext(), userPhoto, SoftApplication.userInfo.FaceImageCode, SoftApplication.userInfo.Code);
        } else {
            userPhoto.setImageResource(R.mipmap.user_un_login);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTalkCount();
        if (SoftApplication.userInfo != null && UserInfo.isLogin()) {
            new GetMyAttentionTalkCountAsync(getContext(), false, new OnGetCountListener() {
                @Override
                public void onGetCount(int count) {
                    // Counts above 99 show as 99+: 120 gives 99+, 42 gives 42, and 0 hides the
                    // badge.
                    if (count > 0) {
                        if (count > 99) {
                            TextViewUtil.setText(attentionCount, "99+");
                        } else {
                            attentionCount.setText(String.valueOf(count));
                        }
                        attentionCount.setVisibility(View.VISIBLE);
                    } else {
                        attentionCount.setVisibility(View.GONE);
                    }
                }
            });
        }
        updateUserPhoto();
    }

    private class GetTalkCenterDate extends AsyncTask<String, Integer, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {
            return fetchTalkCount(strings);
        }

        @Override
        protected void onPostExecute(Integer result) {
            onCountResult(result);
        }

        /**
         * The result codes are: 10000 stored a new App.unreadTalkCount, 10001 means a null or error
         * response (the only case that shows a toast), 0 means an empty result, and 10003 means an
         * exception.
         */
        protected Integer fetchTalkCount(String... params) {
            try {
                //从服务端传输数据
                final AppCall ret = Talk.getMyTalkCount(SoftApplication.userInfo.Id);
                if (ret == null) {
                    return 10001;
                }
                if (!"".equals(ret.Error)) {
                    return 10001;
                }
                if ("".equals(ret.Result))
                    return 0;
                // The value is parsed as a double and truncated, so a result of 3.0 stores 3.
                App.unreadTalkCount = (int) Double.parseDouble(ret.Result.toString());
                return 10000;
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            // Reached only when an exception was thrown above.
            return 10003;
        }

        protected void onCountResult(Integer result) {
            // The task can finish after the fragment is detached, when getContext returns null, so
            // nothing is shown then.
            if (!isAdded()) {
                return;
            }
            if (10001 == result) {
                Toast.makeText(getContext(), "网络有点慢哦!", Toast.LENGTH_SHORT).show();
            }
            // The badges are refreshed for every result; without a new count they show the old
            // App.unreadTalkCount.
            refreshTalkCount();
        }
    }

    public void loadRollBroadcast() {
        //公式滚播榜
        new GetRollBroadcastAsy(new OnRefreshList() {
            @Override
            public void onResult(Object result) {
                // Anything other than a list is ignored, and the earlier entries stay.
                if (result instanceof List<?>) {
                    verticalTextView.setView((List) result);
                }
            }
        });
    }

    public void loadTopUsers() {//加载排行前三的用户
        if (topUserState != 0 && topUserState != 2) {
            topUserState = 0;
            new GetTopUserAsy(new OnRefreshList() {
                @Override
                public void onResult(Object result) {
                    if (result instanceof List<?>) {
                        List list = (List) result;
                        // Only the first three users are kept. Five results show the first three
                        // and set state 2, so later calls skip the request; two results set state
                        // 1 and leave the old entries, so the next call asks again.
                        if (list.size() >= 3) {
                            topUsers.clear();
                            topUserState = 2;
                            topUsers.add((TopUserBean) list.get(0));
                            topUsers.add((TopUserBean) list.get(1));
                            topUsers.add((TopUserBean) list.get(2));
                            heMaiAdapter.notifyDataSetChanged();
                        } else {
                            topUserState = 1;
                        }
                    } else {
                        // A non-list result sets -1, which also lets the next call retry.
                        topUserState = -1;
                    }
                }
            });
        }
    }

    /**
     * args[0] is the response signature from GetTalkModule. Returns 0 when it equals the stored
     * one, 10000 after the table is replaced with modules, and 10003 on an exception.
     */
    class Save2Db extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            return saveModules((String[]) objects);
        }

        protected Integer saveModules(String... args) {
            try {
                //保存本次响应签名
                String lastSign = PreferencesUtil.getString(getActivity(), TalkModule.class.getName());
                if (lastSign.equals(args[0])) {//签名未变时不更新
                    return 0;
                } else {
                    PreferencesUtil.putString(getActivity(), TalkModule.class.getName(), args[0]);
                }
                // Deleting all rows first leaves the table holding exactly the current list,
                // including the video module.
                moduleDao.deleteAll();
                moduleDao.insertAll(modules);
                return 10000;
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            return 10003;
        }
    }

    //获取模块
    private class GetTalkModule extends AsyncTask {
        String errorMsg = "";
        /**
         * Signature of the last accepted response, handed to Save2Db.
         */
        String responseSign = "";

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchModules((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            onModulesFetched((Integer) o);
        }

        /**
         * Result codes: 10000 means success; 10001 a server error or a Result equal to the text
         * null; 10002 no response or UsePool set; 10003 an exception. Only 10000 touches the UI.
         */
        protected Integer fetchModules(String... params) {
            try {
                //从服务端传输数据
                final AppCall ret = Talk.getTalkModules("");
                if (ret == null) {
                    return 10002;
                }
                if (ret.UsePool) {
                    return 10002;
                }
                if (!"".equals(ret.Error) || "null".equals(ret.Result)) {
                    errorMsg = ret.Error;
                    return 10001;
                }
                // The list is cleared only after the response passes the checks above, so an error
                // response leaves the cached modules on screen.
                modules.clear();
                responseSign = ret.ResponseSign;
                // Result is an object, so Gson turns it back into JSON text, and each array
                // element is then read into a TalkModule; if the text is not an array, JSONArray
                // throws and the code is 10003.
                String resultString = new Gson().toJson(ret.Result);
                JSONArray array = new JSONArray(resultString);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObj = array.getJSONObject(i);
                    TalkModule module = new Gson().fromJson(jsonObj.toString(), TalkModule.class);
                    modules.add(module);
                }
                addDefaultModule();
                return 10000;
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            return 10003;
        }

        protected void onModulesFetched(Integer result) {
            super.onPostExecute(result);
            if (10000 == result) {
                moduleAdapter.setModules(modules);
                // Save2Db compares this signature with the stored one and skips the rewrite when
                // they are equal.
                new Save2Db().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{responseSign});
            }
        }
    }
}
