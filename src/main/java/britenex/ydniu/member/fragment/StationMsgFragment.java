/*
 * When the view is created, loads the first page of up to 15 messages into a list. Tapping a row
 * fetches that message on a background task, marks it read, shows it in a dialog and reloads the
 * list so the row shows its new state. Each task gets its own new thread pool and reports back on
 * the main thread. There it returns early if the fragment has left its activity. The adapter's
 * messages list is the single shared state and is replaced whole after each load.
 */
package britenex.ydniu.member.fragment;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.StationMsg;
import britenex.ydniu.http.User;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 站内信：User.GetMessageList列出，点开时User.GetMessageById取内容，User.UpdateMessageById标为已读
 */
public class StationMsgFragment extends Fragment {
    private ListView listView;
    private TextView emptyText;
    private MsgAdapter adapter = new MsgAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the XML root are not resolved against
        // container.
        View view = View.inflate(getActivity(), R.layout.fragment_station_msg, null);
        listView = (ListView) view.findViewById(R.id.msg_list);
        emptyText = (TextView) view.findViewById(R.id.msg_no_data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes adapter.messages directly; this holds because no header views
                // are added to the list.
                new OpenMessage().executeOnExecutor(Executors.newCachedThreadPool(), adapter.messages.get(position).getId());
            }
        });
        new GetMessages().executeOnExecutor(Executors.newCachedThreadPool());
        return view;
    }

    private class GetMessages extends AsyncTask<Void, Integer, List<StationMsg>> {
        @Override
        protected List<StationMsg> doInBackground(Void... params) {
            try {
                // Only the first page is fetched, so messages beyond the first 15 never appear.
                AppCall ret = User.getMessageList(1, 15, false, false);
                if (ret != null && "".equals(ret.Error)) {
                    List<StationMsg> messages = new ArrayList<>();
                    // Gson turns Result back into JSON so org.json can pick out Rows, and each row
                    // is then parsed into a StationMsg.
                    JSONArray rows = new JSONObject(new Gson().toJson(ret.Result)).getJSONArray("Rows");
                    for (int i = 0; i < rows.length(); i++) {
                        messages.add(new Gson().fromJson(rows.getString(i), StationMsg.class));
                    }
                    return messages;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // null signals any failure (an error reply, a null reply or an exception), and
            // onPostExecute then leaves the list as it was.
            return null;
        }

        @Override
        protected void onPostExecute(List<StationMsg> messages) {
            // getActivity is null once the fragment is detached; returning here avoids touching
            // the views of a screen that is gone.
            if (messages == null || getActivity() == null) {
                return;
            }
            adapter.messages = messages;
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private class OpenMessage extends AsyncTask<Integer, Integer, StationMsg> {
        /**
         * Holds the server's Error text when the reply reports one. It stays empty on a null reply
         * or an exception, which selects the generic network message.
         */
        String error = "";

        @Override
        protected StationMsg doInBackground(Integer... ids) {
            try {
                AppCall ret = User.getMessageById(ids[0]);
                if (ret != null) {
                    if ("".equals(ret.Error)) {
                        // The reply to the read-mark call is ignored, so the dialog shows even if
                        // marking fails.
                        User.updateMessageById(ids[0], 1);
                        return new Gson().fromJson(new Gson().toJson(ret.Result), StationMsg.class);
                    }
                    error = ret.Error;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(StationMsg message) {
            if (getActivity() == null) {
                return;
            }
            if (message == null) {
                Toast.makeText(getActivity(), "".equals(error) ? "网络出现错误" : error, Toast.LENGTH_SHORT).show();
                return;
            }
            new AlertDialog.Builder(getActivity()).setTitle(message.getTitle()).setMessage(message.getContent())
                    .setPositiveButton("确定", null).show();
            // Reloading after the dialog opens picks up the state change made by
            // updateMessageById.
            new GetMessages().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    private class MsgAdapter extends BaseAdapter {
        List<StationMsg> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int i) {
            return messages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View row, ViewGroup parent) {
            if (row == null) {
                row = View.inflate(getActivity(), R.layout.item_station_msg, null);
            }
            StationMsg message = messages.get(i);
            TextView title = (TextView) row.findViewById(R.id.msg_title);
            title.setText(message.getTitle());
            // Selected is set for state 0 and cleared for any other state, which matters because
            // rows are recycled.
            title.setSelected(message.getState() == 0);
            ((TextView) row.findViewById(R.id.msg_time)).setText(message.getInitTime());
            return row;
        }
    }
}
