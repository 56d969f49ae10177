/*
 * RecyclerView adapter for the draw-results list; setData copies the given list and redraws. A row
 * counts as drawn only when its view type is 0 and getEndTime() is non-empty. Drawn rows show the
 * lottery name, "第<name>期", the end time as the date, and balls built by BallUtils from the open
 * number. Other rows show the open number as plain text and an empty date. Type 2 rows put
 * getName() in the name field and the end time in the issue field.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.entity.OpenLottery;

import java.util.ArrayList;
import java.util.List;

/**
 * 开奖列表：viewType 0 为一个彩种的最新一期（彩种名、期号、日期、开奖号码；没有开奖日期的是彩种组，显示其说明），
 * viewType 2 为足球/篮球一期的赛果汇总
 */
public class OpenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OpenLottery> lotteries = new ArrayList<>();

    public OpenAdapter(Context context) {
        this.context = context;
    }

    /**
     * 复制一份显示，调用方之后改动自己的列表不影响这里
     */
    public void setData(List<OpenLottery> list) {
        lotteries = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every type gets the same layout in onCreateViewHolder, so the type only keeps
        // RecyclerView's pool of reusable holders separate per type.
        return lotteries.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_open, null);
        // View.inflate without a parent drops the XML root's params, so explicit MATCH_PARENT
        // width makes each row span the list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        OpenLottery lottery = lotteries.get(position);
        // For example, a type 0 row with an empty end time is a group row: the issue shows the
        // name unchanged and the text shows the open number. A type 2 row is never drawn, even
        // when it has an end time.
        boolean drawn = lottery.getViewType() == 0 && !TextUtils.isEmpty(lottery.getEndTime());
        if (lottery.getViewType() == 2) {
            viewHolder.name.setText(lottery.getName());
            viewHolder.issue.setText(lottery.getEndTime());
        } else {
            viewHolder.name.setText(lottery.getLotteryName());
            viewHolder.issue.setText(drawn ? "第" + lottery.getName() + "期" : lottery.getName());
        }
        // Date, balls and text are set on every path because a holder last used for a drawn row
        // can be rebound to an undrawn one.
        viewHolder.date.setText(drawn ? lottery.getEndTime() : "");
        viewHolder.balls.setVisibility(drawn ? View.VISIBLE : View.GONE);
        viewHolder.text.setVisibility(drawn ? View.GONE : View.VISIBLE);
        // BallUtils receives the lottery id, so it can lay out the open number for that lottery
        // into the balls container.
        if (drawn) {
            BallUtils.showBalls(context, lottery.getLotteryId(), viewHolder.balls, lottery.getOpenNumber());
        } else {
            viewHolder.text.setText(lottery.getOpenNumber());
        }
    }

    @Override
    public int getItemCount() {
        return lotteries.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView issue;
        TextView date;
        LinearLayout balls;
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.open_lottery_name);
            issue = (TextView) itemView.findViewById(R.id.open_issue);
            date = (TextView) itemView.findViewById(R.id.open_date);
            balls = (LinearLayout) itemView.findViewById(R.id.open_balls);
            text = (TextView) itemView.findViewById(R.id.open_text);
        }
    }
}
