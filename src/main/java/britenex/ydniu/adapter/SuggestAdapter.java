/*
 * ListView adapter that shows each suggestion's title, content and submit time. It owns its list:
 * setSuggests copies the entries in, so the caller's list is not kept.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.Suggest;

import java.util.ArrayList;
import java.util.List;

/**
 * 建议列表（ListView）：内容与提交时间
 */
public class SuggestAdapter extends BaseAdapter {
    private Context context;
    private List<Suggest> suggests = new ArrayList<>();

    public SuggestAdapter(Context context) {
        this.context = context;
    }

    public void setSuggests(List<Suggest> suggests) {
        // Clearing and then calling addAll keeps the same list object, so a later change to the
        // caller's list does not show here.
        this.suggests.clear();
        this.suggests.addAll(suggests);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return suggests.size();
    }

    @Override
    public Object getItem(int position) {
        return suggests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Rows are recycled, so all three texts are rewritten below even when the view already
            // existed.
            view = View.inflate(context, R.layout.item_sugglist, null);
        }
        Suggest suggest = suggests.get(position);
        ((TextView) view.findViewById(R.id.suggest_title)).setText(suggest.getTitle());
        ((TextView) view.findViewById(R.id.suggest_content)).setText(suggest.getContent());
        ((TextView) view.findViewById(R.id.suggest_time)).setText(suggest.getInitTime());
        return view;
    }
}
