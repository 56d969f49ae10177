/*
 * Shows the user's suggestions in a vertical RecyclerView. onCreate sets up the list and starts
 * SuggestListAsync. Its background step asks User.getMySuggestList for page pageIndex with size 15
 * and parses each entry of "Rows" into suggestDetails. On the main thread, it then gives the list
 * to SugListAdapter or shows a toast. The list is loaded only once, in onCreate. Refresh and
 * load-more only end their indicators.
 */
package britenex.ydniu.member;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.SugListAdapter;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.SuggestDetails;
import britenex.ydniu.http.User;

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

public class SuggestList extends BaseActivity {

    @Bind(R.id.top_back_text)
    TextView topBackText;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private SugListAdapter adapter;
    /**
     * Sent as the page number with a page size of 15.
     */
    private int pageIndex=1;
    /**
     * Filled on the background thread and passed to the adapter only after a successful load.
     * Entries are appended, never cleared.
     */
    private List<SuggestDetails> suggestDetails=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_detail);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        topBackText.setText("建议");
        //获得建议列表
        new SuggestListAsync().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
        adapter=new SugListAdapter(this);
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only clears the refreshing state and does not reload.
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is turned off above. If it fires, this listener just ends the loading
                // state.
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Raw AsyncTask: doInBackground fetches off the main thread, and onPostExecute shows the
     * outcome on the main thread. error holds the server message for the "10001" case.
     */
    private class SuggestListAsync extends AsyncTask {
        String error="";
        @Override
        protected Object doInBackground(Object[] params) {
            return fetchSuggests((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult((String) result);
        }

        /**
         * Returns "10000" when ret.Error is empty and the rows were parsed. It returns "10001"
         * when ret.Error is non-empty, after copying it into error. It returns "" when ret is null
         * or any exception is thrown, including a missing "Rows" key.
         */
        protected String fetchSuggests(String... params) {
            String result="";
            try {
                AppCall ret = User
                        .getMySuggestList(15,pageIndex);
                if (ret != null) {
                    if ("".equals(ret.Error)) {
                        result = new Gson().toJson(ret.Result);
                        // ret.Result is turned into JSON text with Gson so org.json can read the
                        // "Rows" array. Each row string is then parsed back into SuggestDetails
                        // with Gson.
                        JSONArray jsonArray=new JSONObject(result).getJSONArray("Rows");
                        for (int i=0;i<jsonArray.length();i++) {
                            SuggestDetails suggestDetail=new Gson().fromJson(jsonArray.getString(i),SuggestDetails.class);
                            // If parsing fails partway, the rows already added stay in
                            // suggestDetails. The result becomes "", so the adapter is not
                            // updated.
                            suggestDetails.add(suggestDetail);
                        }
                        result="10000";
                    } else{
                        error=ret.Error;
                        result="10001";
                    }
                } else {
                    result = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }
            return result;
        }

        protected void showResult(String result) {
            super.onPostExecute(result);
            // Only success updates the adapter. Errors leave the list unchanged and show the
            // server's message, or a failure message when there is no response.
            if ("10000".equals(result)) {
             adapter.setDetails(suggestDetails);
            } else {
                ToastUtils.show(SuggestList.this, "10001".equals(result) ? error : "加载失败，请稍后重试");
            }
        }
    }

    /**
     * Only the back button is handled. It closes the screen.
     */
    @OnClick({R.id.top_ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }
}
