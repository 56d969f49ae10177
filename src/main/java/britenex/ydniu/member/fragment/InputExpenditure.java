/*
 * Builds one record page as a plain object, not a fragment: the constructor inflates the list
 * layout, attaches its adapter and starts a load. Each load computes a date range that ends today
 * and runs GetRecords on a new thread pool. The task fetches 15 rows sorted by InitTime
 * descending. Back on the main thread it swaps them into the adapter, toggles the empty text and
 * pushes the count and total to RecordFragment's left or right summary, chosen by position.
 * setSelectedItem repeats the load for a new period.
 */
package britenex.ydniu.member.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.RewardRecord;
import britenex.ydniu.http.User;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * RecordFragment的一页：type 0为红包、1为打赏，position 0为收到、1为发出。
 * 按money_array所选时段（近一周/一月/三月/半年）取记录，并把笔数与总额交给RecordFragment的汇总。
 */
public class InputExpenditure {
    /** money_array各项向前推的月数，0项为一周 */
    private static final int[] MONTHS = {0, 1, 3, 6};

    private Context context;
    private int type;
    private int position;
    /**
     * Index into MONTHS; a value outside 0 to 3 makes load throw ArrayIndexOutOfBoundsException.
     */
    private int selectedItem;
    private RecordFragment recordFragment;
    private View view;
    private TextView emptyText;
    private RecordAdapter adapter = new RecordAdapter();

    public InputExpenditure(Context context, int type, int position, int selectedItem, RecordFragment recordFragment) {
        this.context = context;
        this.type = type;
        this.position = position;
        this.selectedItem = selectedItem;
        this.recordFragment = recordFragment;
        view = View.inflate(context, R.layout.page_reward_record, null);
        emptyText = (TextView) view.findViewById(R.id.reward_no_data);
        ((ListView) view.findViewById(R.id.reward_list)).setAdapter(adapter);
        load();
    }

    public View getView() {
        return view;
    }

    /**
     * Each call starts a new request and earlier ones are not cancelled, so whichever finishes
     * last sets the list and the summary.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        load();
    }

    private void load() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String eTime = format.format(calendar.getTime());
        // Item 0 maps to 0 months and means seven days back. The others move back whole months;
        // for example, selectedItem 2 gives -3 months. The end date was formatted before this
        // shift, so it stays today.
        if (MONTHS[selectedItem] == 0) {
            calendar.add(Calendar.DAY_OF_MONTH, -7);
        } else {
            calendar.add(Calendar.MONTH, -MONTHS[selectedItem]);
        }
        // Start goes first and end second, which doInBackground reads as params[0] and params[1].
        new GetRecords().executeOnExecutor(Executors.newCachedThreadPool(), format.format(calendar.getTime()), eTime);
    }

    /**
     * 记录种类作为buyType发送：type*2+position（0红包收到，1红包发出，2打赏收到，3打赏发出）
     */
    private class GetRecords extends AsyncTask<String, Integer, String> {
        List<RewardRecord> records = new ArrayList<>();
        String count = "0";
        String money = "0.00";

        @Override
        protected String doInBackground(String... params) {
            try {
                // Only page 1 of 15 rows is fetched, so at most 15 records are listed, while Count
                // and Money are taken as the server returns them.
                AppCall ret = User.getPayList(1, 15, params[0], params[1], type * 2 + position, "InitTime desc");
                // An empty Error string marks success. A null reply, any other Error value or a
                // parse exception ends with the empty result.
                if (ret != null && "".equals(ret.Error)) {
                    JSONObject result = new JSONObject(new Gson().toJson(ret.Result));
                    JSONArray rows = result.getJSONArray("Rows");
                    for (int i = 0; i < rows.length(); i++) {
                        records.add(new Gson().fromJson(rows.getString(i), RewardRecord.class));
                    }
                    count = String.valueOf(result.getInt("Count"));
                    // Money is formatted to two decimals; for example, 12.5 becomes 12.50.
                    money = String.format(Locale.CHINA, "%.2f", result.getDouble("Money"));
                    return "10000";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            // On failure the list, the empty text and the summary keep what the previous load
            // left.
            if (!"10000".equals(result)) {
                return;
            }
            adapter.records = records;
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            // position 0 feeds the left summary and any other value feeds the right one.
            if (position == 0) {
                recordFragment.setLeftSummary(count, money);
            } else {
                recordFragment.setRightSummary(count, money);
            }
        }
    }

    private class RecordAdapter extends BaseAdapter {
        List<RewardRecord> records = new ArrayList<>();

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int i) {
            return records.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View row, ViewGroup parent) {
            // A row the ListView passes back is reused; only a null row is inflated.
            if (row == null) {
                row = View.inflate(context, R.layout.item_reward_record, null);
            }
            RewardRecord record = records.get(i);
            ((TextView) row.findViewById(R.id.reward_user)).setText(record.getUserName());
            ((TextView) row.findViewById(R.id.reward_money)).setText(String.format(Locale.CHINA, "%.2f元", record.getMoney()));
            ((TextView) row.findViewById(R.id.reward_time)).setText(record.getInitTime());
            return row;
        }
    }
}
