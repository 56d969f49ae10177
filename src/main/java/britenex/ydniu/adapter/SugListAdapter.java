/*
 * Lists the submitted suggestions, one card each with the title, content and creation time from
 * SuggestDetails. setDetails copies the result into the adapter's own list and refreshes the whole
 * RecyclerView. onCreateViewHolder inflates item_sugglist, and the holder looks up the three text
 * views once, so binding only sets their text.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.SuggestDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 建议列表数据适配器
 */
public class SugListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setDetails is called.
     */
    private List<SuggestDetails> details = new ArrayList<>();

    public SugListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_sugglist, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SuggestDetails detail = details.get(position);

        viewHolder.titleText.setText(detail.getTitle());
        viewHolder.contentText.setText(detail.getContent());
        viewHolder.timeText.setText(detail.getInitTime());
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView contentText;
        private TextView timeText;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.suggest_title);
            contentText = (TextView) itemView.findViewById(R.id.suggest_content);
            timeText = (TextView) itemView.findViewById(R.id.suggest_time);
        }
    }

    /**
     * The entries are copied in, so later changes to result are not shown until setDetails is
     * called again; an empty list clears the display.
     */
    public void setDetails(List<SuggestDetails> result) {
        this.details.clear();
        this.details.addAll(result);
        this.notifyDataSetChanged();
    }
}
