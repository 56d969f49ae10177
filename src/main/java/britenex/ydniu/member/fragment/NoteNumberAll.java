/*
 * Shows a paged list of NoteNumber records for one game type, fetched from Scheme.getBuyDetails
 * with "Month|3" and 15 rows per page. Each first load, pull to refresh or load more starts a
 * GetBuyDetail task on AsyncTask's serial executor, with "0" to restart at page 1 or "1" to fetch
 * the next page. The task parses the rows into the shared notes list in the background, then on
 * the UI thread hands a copy to NoteNumberAdapter or toasts the failure. It turns load more on
 * only when the last page came back full.
 */
package britenex.ydniu.member.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import britenex.ydniu.R;
import britenex.ydniu.adapter.NoteNumberAdapter;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.NoteNumber;
import britenex.ydniu.http.Scheme;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoteNumberAll extends Fragment{

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    private NoteNumberAdapter adapter;
    /**
     * Page last requested; a "0" request resets it to 1 and a "1" request raises it by one before
     * the call is made.
     */
    private int page = 1;
    private int gameType;

    /**
     * Every row fetched since the last page-1 load, in the order the server sent them.
     */
    private List<NoteNumber> notes = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle, since getArguments() is null
        // without one.
        gameType = getArguments().getInt(LotStr.LOTTERY_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(),R.layout.fragment_recycle,null);
        ButterKnife.bind(this,view);
        adapter = new NoteNumberAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        swipeTarget.setLayoutManager(layoutManager);
        // Load more stays off until a result reports a full page, because showResult sets it from
        // hasMore.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        llNoData.setVisibility(View.GONE);
        swipeTarget.setAdapter(adapter);
        // First load, for page 1.
        new GetBuyDetail().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"0"});
        // 刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // "0" restarts at page 1, so the rows held are replaced rather than appended to.
                new GetBuyDetail().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"0"});
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        //加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page; its rows are appended to those already held.
                new GetBuyDetail().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"1"});
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        return view;
    }

    public void refresh() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so a task that finishes after this skips its UI
        // updates.
        ButterKnife.unbind(this);
    }

    /**
     * A new instance runs each request, so hasMore starts false every time. All requests run one
     * at a time on AsyncTask's serial executor, so page and notes are changed by one task at a time.
     */
    private class GetBuyDetail extends AsyncTask {
        String errorMessage = "";
        boolean hasMore = false;
        List<NoteNumber> shown;
        @Override
        protected Object doInBackground(Object[] params) {
            return loadDetails((String[])params);
        }
        @Override
        protected void onPostExecute(Object o) {
            showResult((String)o);
        }

        protected String loadDetails(String... args) {
            try {
                // Only "0" is the page-1 case; any other first argument moves on to the next page.
                if ("0".equals(args[0]))
                    page = 1;
                else
                    page++;
                AppCall ret = Scheme.getBuyDetails(15, page, gameType, "Month|3");
                if(ret != null) {
                    if ("".equals(ret.Error)) {
                        // Page 1 replaces the list and later pages append to it; clearing only
                        // after a good reply keeps the old rows when a request fails.
                        if (page == 1)
                            notes.clear();
                        // Result is held as a plain object here, so it is turned back into JSON
                        // with Gson and the row array is read from the key AppStr.listKey.
                        String result = new Gson().toJson(ret.Result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray jArray = jsonObject.getJSONArray(AppStr.listKey);
                        // A full page suggests more may follow: 15 rows sets hasMore and enables
                        // load more, while 7 rows leaves it false and disables it.
                        if(jArray.length() >= 15)
                            hasMore = true;
                        for(int i=0;i<jArray.length();++i){
                            notes.add(new Gson().fromJson(jArray.getString(i), NoteNumber.class));
                        }
                        // A copy for the UI thread, since the next request may change notes.
                        shown = new ArrayList<>(notes);
                        return "10000";
                    } else {
                        errorMessage = ret.Error;
                        return "10001";
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Reached on a null reply or on any exception, which showResult turns into the generic
            // failure toast.
            return "";
        }

        protected void showResult(String ret) {
            super.onPostExecute(ret);
            // The views are gone once the user has left the screen.
            if (swipeToLoadLayout == null)
                return;
            // The adapter only changes on success; after a failure the old rows stay and the
            // server's message, or a failure message, is shown.
            if ("10000".equals(ret))
                adapter.setNotes(shown);
            else
                ToastUtils.show(getActivity(), "10001".equals(ret) ? errorMessage : "加载失败，请稍后重试");
            // A failed request leaves hasMore false, so load more is turned off until a later
            // success.
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
        }

    }
}
