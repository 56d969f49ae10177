/*
 * Searches users by keyword and keeps a comma-joined keyword history in preferences under
 * "searchHistory". Each non-empty text change starts a page-1 search through search(), which
 * cancels the previous SearchUser task. Load-more raises the shared page field, and refresh resets
 * it to 1. SearchUser waits one second on page 1, then parses Rows and PageIndex. showResults
 * replaces or extends the shown rows and switches between the result list and the history chips.
 * Emptying the field cancels the running task and rebuilds the chips from preferences.
 */
package britenex.ydniu.search;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.SearchAdapter;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.SoftInputUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.SearchUserBean;
import britenex.ydniu.http.Index;
import britenex.ydniu.widget.XCFlowLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用于搜索用户的页面
 */
public class SearchActivity extends BaseActivity {

    @Bind(R.id.close)
    View close;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.flowLayout)
    XCFlowLayout flowLayout;
    @Bind(R.id.llSearchHistory)
    LinearLayout llSearchHistory;

    SearchAdapter adapter;
    /**
     * Shared by the activity and the running SearchUser. The task reads it when the request is
     * made, not when the task was created; 1 marks a fresh search.
     */
    public int page = 1;
    /**
     * Rows handed to the adapter. Page 1 clears them, and later pages append.
     */
    private List<SearchUserBean> results = new ArrayList<SearchUserBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setStatusBarColor(ContextCompat.getColor(this,R.color.color_00));
        initViews();
    }

    private void initViews() {
        recyclerView.setLayoutManager(LinearLayoutManagerUtils.create(SearchActivity.this));
        adapter = new SearchAdapter(this);
        recyclerView.setAdapter(adapter);
        // Both pulls stay off until the first results arrive. showResults then enables refresh and
        // sets load-more from the returned page index.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is only whitespace counts as empty, so "  " shows the history instead
                // of searching.
                String keyword = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    // Reset before searching, so the task requests page 1 and showResults clears
                    // the old rows.
                    page = 1;
                    search(keyword);

                } else {
                    if (searchTask != null) {
                        // Cancelling stops a late reply for the old keyword from replacing the
                        // history view, because showResults does nothing once cancelled.
                        searchTask.cancel(true);
                    }
                    searchTask = null;
                    //editText为空时显示搜索历史记录
                    llSearchHistory.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setVisibility(View.GONE);
                    showSearchHistory();
                }
                close.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action saves to history. Typing searches too but
                // records nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftInputUtils.hideSoftInput(SearchActivity.this, editText);
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(SearchActivity.this, "没有关键字");
                } else {
                    // Raised before the task runs; for example, from page 2 the request asks for
                    // page 3.
                    page++;
                    search(content);
                }

            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(SearchActivity.this, "没有关键字");
                } else {
                    page = 1;
                    search(content);
                }
            }
        });
        showSearchHistory();
    }

    @OnClick({R.id.back, R.id.close, R.id.clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                editText.setText("");
                break;
            case R.id.clear_history:
                // An empty stored string sends showSearchHistory into its empty branch, which
                // hides the chips and shows the result area.
                PreferencesUtil.putString(this, "searchHistory", "");
                showSearchHistory();
                break;
        }
    }

    /**
     * 执行搜索
     */
    public void performSearch() {
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(SearchActivity.this, "请输入内容");
        } else {
            //搜索之前，页码置为1
            page = 1;
            //收起键盘
            SoftInputUtils.hideSoftInput(this, editText);
            //显示加载对话框
            if (loadingDialog != null && !isFinishing()) {
                loadingDialog.show();
            }

            //保存搜索历史记录表
            String historyKeys = PreferencesUtil.getString(this, "searchHistory");
            // Only new keywords are appended; for example, "a,b" plus "c" gives "a,b,c", while
            // "a,b" plus "b" stays "a,b".
            if (TextUtils.isEmpty(historyKeys)) {
                //历史记录为空，则直接存入
                historyKeys = content;
            } else {
                //此前有历史记录，需要拆分为list，然后判断是不是已经包含了此次的keyword
                List<String> list = Arrays.asList(historyKeys.split(","));
                if (!list.contains(content)) {
                    historyKeys = historyKeys + "," + content;
                }
            }
            //保存
            PreferencesUtil.putString(this, "searchHistory", historyKeys);
            //执行搜索
            search(content);
        }
    }


    /**
     * The only task whose result is shown. search() replaces it, and emptying the field sets it to
     * null.
     */
    SearchUser searchTask;

    public void search(String content) {
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        searchTask = new SearchUser();
        // The keyword is the only parameter; the page number is read from the field inside the
        // task.
        searchTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{content});
    }

    /**
     * 搜索用户任务
     */
    private class SearchUser extends AsyncTask {

        /**
         * Holds the PageIndex from the last good reply. A failed or cancelled request leaves it at
         * 0.
         */
        public int pageIndex;

        @Override
        protected Object doInBackground(Object[] params) {
            return requestSearch((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showResults((List<SearchUserBean>) o);
        }

        protected List<SearchUserBean> requestSearch(String... params) {
            List<SearchUserBean> list = null;
            // page is read here when the task runs, so a later change made by the activity is what
            // gets requested.
            if (page == 1) {
                // Only fresh searches wait. SystemClock.sleep ignores interrupts, so cancel(true)
                // cannot cut the wait short. The isCancelled check right after it skips the
                // request for a keyword that has since changed.
                SystemClock.sleep(1000);
            }
            if (!isCancelled()) {
                //开始执行真正搜索任务
                AppCall appCall = Index.searchUser(params[0], page);
                if (appCall != null) {
                    try {
                        if ("".equals(appCall.Error)) {
                            Gson gson = new Gson();

                            List<SearchUserBean> results = new ArrayList<>();
                            String json = gson.toJson(appCall.Result);
                            JSONObject obj = new JSONObject(json);
                            // Rows must be an array and PageIndex an int. If either read fails,
                            // the exception leaves list null, even after rows were parsed.
                            JSONArray array = obj.getJSONArray("Rows");
                            for (int i = 0; i < array.length(); i++) {
                                // Each row is taken as the element's JSON text and parsed into its
                                // own bean.
                                results.add(gson.fromJson(array.getString(i), SearchUserBean.class));
                            }
                            pageIndex = obj.getInt("PageIndex");
                            list = results;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return list;

        }

        protected void showResults(List<SearchUserBean> list) {
            // A task cancelled by a newer search leaves the screen and the loading dialog to that
            // newer task.
            if (!isCancelled()) {
                // Page 1 replaces the shown rows (with none when nothing matched) and later pages
                // append to them.
                if (page == 1) {
                    results.clear();
                }
                if (list != null && list.size() > 0) {
                    results.addAll(list);
                }
                adapter.setData(results);

                // An empty or failed later page keeps the earlier rows, so the list stays visible.
                if (results != null && results.size() > 0) {
                    llSearchHistory.setVisibility(View.GONE);
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                } else {
                    //没有结果时显示搜索历史记录
                    llSearchHistory.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setVisibility(View.GONE);
                }

                // Both pull indicators stop whether or not rows arrived.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setRefreshEnabled(true);
                // Load-more is enabled when pageIndex is at least page. For example, PageIndex 2
                // with page 2 enables it, while 1 with page 2, or a failed reply with 0, disables
                // it.
                swipeToLoadLayout.setLoadMoreEnabled(!(pageIndex < page));
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                }

            }
        }
    }

    /**
     * 显示搜索历史记录
     */
    private void showSearchHistory() {
        //显示历史搜索表
        String historyKeys = PreferencesUtil.getString(this, "searchHistory");
        // With no history the result area is shown instead, even when it holds no rows.
        if (TextUtils.isEmpty(historyKeys)) {
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            llSearchHistory.setVisibility(View.GONE);
        } else {
            swipeToLoadLayout.setVisibility(View.GONE);
            llSearchHistory.setVisibility(View.VISIBLE);
            // The chips are rebuilt from scratch on every call, so cleared or newly added keywords
            // appear at once.
            flowLayout.removeAllViews();
            String[] keywords = historyKeys.split(",");
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A single margin object is passed to addView for every chip, and its values are
            // pixels.
            ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(params);
            marginParams.leftMargin = 15;
            marginParams.rightMargin = 15;
            marginParams.topMargin = 15;
            marginParams.bottomMargin = 5;
            for (int i = 0; i < keywords.length; i++) {
                LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.item_text_view, null);
                final TextView textView = (TextView) linearLayout.getChildAt(0);
                // Tapping a chip puts its text into the field, which makes the text watcher start
                // a page-1 search. The cursor is moved to the end.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String keyword = textView.getText().toString();
                        editText.setText(keyword);
                        editText.setSelection(keyword.length());
                    }
                });
                // The text is set after the listener is attached, but the listener reads it only
                // when clicked.
                textView.setText(keywords[i]);
                flowLayout.addView(linearLayout, marginParams);
            }
        }
    }
}
