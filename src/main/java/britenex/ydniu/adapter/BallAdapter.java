/*
 * Renders a list of Ball entries as numbered balls in a grid, each with an optional miss-count
 * label. setBalls copies the caller's list into the adapter's own list and refreshes the grid.
 * getView reuses views through a ViewHolder tag and sets each ball's colours, tag and miss label
 * on every bind. Compact mode and the click listener are read at bind time, so changing them
 * affects only views bound afterwards.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.interf.OnGridItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BallAdapter extends BaseAdapter {
    private List<Ball> balls = new ArrayList<Ball>();
    private LayoutInflater inflater;
    private boolean compactMode;
    private OnGridItemClickListener itemClickListener;

    public BallAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return balls.size();
    }
    /**
     * Copies the elements, so later changes to the caller's list are not seen until setBalls is
     * called again.
     */
    public void setBalls(List<Ball> balls){
        this.balls.clear();
        this.balls.addAll(balls);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position, not the Ball at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Ball ball = balls.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ball, parent, false);
            holder = new ViewHolder();
            holder.numberView = (TextView) convertView.findViewById(R.id.Init_ball);
            holder.missView = (TextView) convertView.findViewById(R.id.ball_grid_item_yl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only state 1 counts as selected: red background, white text and view tag 1. Every other
        // state, including 3, shows as a grey default ball with tag 0.
        if (ball.getState() == 1) {
            holder.numberView.setText(ball.getNumber());
            holder.numberView.setBackgroundResource(R.mipmap.icon_ball_red);
            holder.numberView.setTag(1);
            holder.numberView.setTextColor(Color.rgb(255, 255, 255));
        }else {
            holder.numberView.setText(ball.getNumber());
            holder.numberView.setBackgroundResource(R.mipmap.icon_ball_default);
            holder.numberView.setTag(0);
            holder.numberView.setTextColor(Color.rgb(168, 168, 168));
        }
        // The miss text is always set. A missState of 0 only hides it.
        holder.missView.setText(ball.getMiss()+"");
        if (ball.getMissState() == 0) {
            holder.missView.setVisibility(View.GONE);
        } else {
            holder.missView.setVisibility(View.VISIBLE);
        }
        // Only compact mode changes the size, to 31x33 dp with 14sp text. Otherwise the size comes
        // from the item_ball layout.
        if (compactMode) {
            ViewGroup.LayoutParams layoutParams = holder.numberView.getLayoutParams();
            layoutParams.height = ScreenUtils.dpToPx(parent.getContext(), 33);
            layoutParams.width = ScreenUtils.dpToPx(parent.getContext(), 31);
            holder.numberView.setTextSize(14f);
            holder.numberView.setLayoutParams(layoutParams);
        }
        // A listener is attached only if one was already set when this view was bound. The
        // listener captures the position of that bind.
        if(null != itemClickListener){
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position,v);
                }
            });
        }
        return convertView;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }
    class ViewHolder {
        TextView numberView;
        TextView missView;
    }

    public void setItemClickListener(OnGridItemClickListener listener){
        itemClickListener = listener;
    }
}
