/*
 * Lets the user choose which lotteries appear as news columns. A background task reads the stored
 * columns and the server's lottery list, then shows the list with the stored ones checked. The
 * done button writes the checked rows back. Rows of the ListView and entries of lotteries share
 * indices, which save relies on. Only the done path calls setResult(RESULT_OK); the back button
 * just finishes.
 */
package britenex.ydniu.news;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.db.dao.NewsColumnBeanDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.NewsColumnBean;
import britenex.ydniu.entity.NewsLottery;
import britenex.ydniu.http.News;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 编辑栏目：列出服务端有资讯的彩种（News.GetLottery），已存的栏目打勾；完成时把打勾的按列表顺序存为栏目（替换原有的）
 */
public class EditNewsColumnActivity extends BaseActivity {
    private ListView listView;
    private NewsColumnBeanDao columnDao;
    /**
     * Replaced wholesale by the server list in onPostExecute; index i always matches ListView row
     * i.
     */
    private List<NewsLottery> lotteries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_news_column);
        ((TextView) findViewById(R.id.top_tv_title)).setText(getTitle());
        listView = (ListView) findViewById(R.id.lv_column);
        columnDao = new NewsColumnBeanDao(this);
        findViewById(R.id.top_layout_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // The task runs on its own cached thread pool, so database and network work stay off the
        // main thread.
        new GetLottery().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void save() {
        List<NewsColumnBean> columns = new ArrayList<>();
        for (int i = 0; i < lotteries.size(); i++) {
            if (listView.isItemChecked(i)) {
                NewsLottery lottery = lotteries.get(i);
                // Order numbers count only checked rows, in list order. If rows 0, 2 and 5 are
                // checked, they get 1, 2 and 3.
                columns.add(new NewsColumnBean(lottery.getName(), String.valueOf(lottery.getId()), columns.size() + 1, true));
            }
        }
        // Deleting before inserting makes the saved set exactly the checked rows; previously
        // stored columns that are now unchecked disappear.
        columnDao.deleteAll();
        columnDao.insertAll(columns);
        setResult(RESULT_OK);
        finish();
    }

    private class GetLottery extends AsyncTask<Void, Void, List<NewsLottery>> {
        /**
         * Filled in doInBackground and read in onPostExecute, which AsyncTask runs only after
         * doInBackground has finished.
         */
        private List<String> storedIds = new ArrayList<>();

        @Override
        protected List<NewsLottery> doInBackground(Void... params) {
            for (NewsColumnBean column : columnDao.queryAll()) {
                storedIds.add(column.getLottery_id());
            }
            AppCall appCall = News.getLotteryNews();
            // Only a non-null call whose Error equals "" counts as success. Anything else returns
            // null.
            if (appCall != null && "".equals(appCall.Error)) {
                Gson gson = new Gson();
                // Result arrives as an untyped object, so it is serialised back to JSON and
                // reparsed into NewsLottery items.
                return gson.fromJson(gson.toJson(appCall.Result), new TypeToken<List<NewsLottery>>() {
                }.getType());
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<NewsLottery> result) {
            // On failure nothing is shown and lotteries keeps its previous value.
            if (result == null) {
                return;
            }
            lotteries = result;
            List<String> names = new ArrayList<>();
            for (NewsLottery lottery : result) {
                names.add(lottery.getName());
            }
            listView.setAdapter(new ArrayAdapter<>(EditNewsColumnActivity.this, android.R.layout.simple_list_item_multiple_choice, names));
            for (int i = 0; i < result.size(); i++) {
                // Stored ids are strings, so the numeric id is turned into text before the lookup.
                // A stored column the server no longer lists is not shown, and is dropped at the
                // next save.
                listView.setItemChecked(i, storedIds.contains(String.valueOf(result.get(i).getId())));
            }
        }
    }
}
