/*
 * Renders the bet-number strings of one note as rows. An optional play type after "|" is looked up
 * through LotteryState.getTypeName, and an optional part after "+" goes to a separate blue text
 * view. The main part is parsed with Html.fromHtml, so markup inside the strings shows as styled
 * text. The list is kept by reference as the caller built it.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.LotteryState;

import java.util.List;

/**
 * 笔记号码显示数据适配器
 */
public class NoteNumberBallAdapter extends BaseAdapter {
    private Context context;
    private List<String> balls;

    public NoteNumberBallAdapter(Context context, List<String> balls) {
        this.context = context;
        this.balls = balls;
    }

    @Override
    public int getCount() {
        return balls.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A new holder is made on every call, but for a recycled view it is replaced by the one
        // stored in the tag; only newly inflated views fill it through findViewById.
        NoteNumberBallAdapter.HolderView holderView = new NoteNumberBallAdapter.HolderView();
        if (view == null) {
            view = View.inflate(context, R.layout.item_note_list, null);
            holderView.text = (TextView) view.findViewById(R.id.text_note);
            holderView.blueText = (TextView) view.findViewById(R.id.text_note_blue);
            view.setTag(holderView);
        } else {
            holderView = (NoteNumberBallAdapter.HolderView) view.getTag();
        }

        String typeName = "";
        String item = "";

        // For "A|t", item becomes "A" and typeName is the name returned for "t"; without "|",
        // typeName stays "".
        if (balls.get(position).contains("|")) {
            item = balls.get(position).split("\\|")[0];
            typeName = LotteryState.getTypeName(balls.get(position).split("\\|")[1]);
        } else {
            item = balls.get(position);
        }

        // With "+", the text before it is shown as HTML and the text after it as plain text in
        // blueText, and typeName is not shown. Without "+", the HTML item is followed by six
        // spaces and the type name.
        if (item.contains("+")) {
            String[] strings = item.split("\\+");
            holderView.text.setText(Html.fromHtml(strings[0]));
            holderView.blueText.setText(strings[1]);
        } else {
            holderView.text.setText(TextUtils.concat(Html.fromHtml(item), "      " + typeName));
        }
        return view;
    }

    class HolderView {
        TextView text;
        TextView blueText;
    }
}
