/*
 * Lists the prize tiers, one row per ComputeLottery, showing its level, winning condition,
 * explanation and prize in four text views. Each newly inflated row stores its holder as the view
 * tag, and a recycled row hands that holder back, so findViewById runs once per row view. The list
 * is held by reference, so changes to it show only after the caller calls notifyDataSetChanged.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.ComputeLottery;

import java.util.List;

public class PrizeLotteryAdapter extends BaseAdapter {

    private List<ComputeLottery> lotteries;
    private Context context;

    public PrizeLotteryAdapter(Context context, List<ComputeLottery> lotteries) {
        this.lotteries = lotteries;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lotteries.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is used only when a new row is inflated; for a recycled convertView it is
        // replaced by the tagged one.
        HolderView holderView = new HolderView();
        ComputeLottery lottery = lotteries.get(position);

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_prize_lottery, null);
            holderView.levelText = (TextView) convertView.findViewById(R.id.text_prize1);
            holderView.conditionText = (TextView) convertView.findViewById(R.id.text_prize2);
            holderView.explainText = (TextView) convertView.findViewById(R.id.text_prize3);
            holderView.prizeText = (TextView) convertView.findViewById(R.id.text_prize4);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // All four fields are written on every call, so a recycled row never keeps the text of
        // another tier.
        holderView.levelText.setText(lottery.getLevel());
        holderView.conditionText.setText(lottery.getCondition());
        holderView.explainText.setText(lottery.getExplain());
        holderView.prizeText.setText(lottery.getPrize());
        return convertView;
    }


    class HolderView {
        TextView levelText;
        TextView conditionText;
        TextView explainText;
        TextView prizeText;
    }

}
