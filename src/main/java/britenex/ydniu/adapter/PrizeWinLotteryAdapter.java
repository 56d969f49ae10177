/*
 * Shows the winning details as rows of condition, explanation and prize taken from ComputeLottery
 * entries. It uses the same tag-stored holder recycling as PrizeLotteryAdapter, but with the
 * item_lottery_detalis layout and no level column. The list passed in is held by reference.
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

/**
 * 中奖明细
 */
public class PrizeWinLotteryAdapter extends BaseAdapter {
    private List<ComputeLottery> lotteries;
    private Context context;

    public PrizeWinLotteryAdapter(Context context, List<ComputeLottery> lotteries) {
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
        // Used only for a new row; for a recycled row it is swapped for the holder kept in the
        // view tag.
        HolderView holderView = new HolderView();
        ComputeLottery lottery = lotteries.get(position);

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_lottery_detalis, null);
            holderView.conditionText = (TextView) convertView.findViewById(R.id.text_prize2);
            holderView.explainText = (TextView) convertView.findViewById(R.id.text_prize3);
            holderView.prizeText = (TextView) convertView.findViewById(R.id.text_prize4);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Every field is reset on each call, so a reused row shows only this entry's values.
        holderView.conditionText.setText(lottery.getCondition());
        holderView.explainText.setText(lottery.getExplain());
        holderView.prizeText.setText(lottery.getPrize());
        return convertView;
    }


    class HolderView {
        TextView conditionText;
        TextView explainText;
        TextView prizeText;
    }

}
