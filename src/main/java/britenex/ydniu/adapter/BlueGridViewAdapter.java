/*
 * Renders Ball entries as blue numbered balls in a grid, each with an optional miss-count label.
 * setBalls copies the caller's list and refreshes the grid, and getView reuses views through a
 * ViewHolder tag. States 1 and 3 both show as selected. An optional colour string gives unselected
 * balls a custom text colour and a fixed 33x38 dp size.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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

public class BlueGridViewAdapter extends BaseAdapter {
    private List<Ball> balls = new ArrayList<Ball>();
    private Context context;
    private String textColor;
    private OnGridItemClickListener itemClickListener;

    public BlueGridViewAdapter(Context context) {
        this.context = context;
    }
    /**
     * Copies the elements, so later changes to the caller's list are not seen until this is called
     * again.
     */
    public void setBalls(List<Ball> balls){
        this.balls.clear();
        this.balls.addAll(balls);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {

        return balls.size();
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
        ViewHolder holder;
        Ball ball = balls.get(position);
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.item_ball, null);
            holder = new ViewHolder();
            holder.numberView = (TextView) convertView
                    .findViewById(R.id.Init_ball);
            holder.missView = (TextView) convertView
                    .findViewById(R.id.ball_grid_item_yl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.numberView.setText(ball.getNumber());
        // Both state 1 and state 3 get the blue background and view tag 3, so the tag does not
        // tell them apart. Any other state shows a default ball with tag 0.
        if (ball.getState() == 1 || ball.getState() == 3) {
            holder.numberView.setBackgroundResource(R.mipmap.icon_ball_blue);
            holder.numberView.setTag(3);
            holder.numberView.setTextColor(Color.rgb(255, 255, 255));
        } else{
            holder.numberView.setBackgroundResource(R.mipmap.icon_ball_default);
            holder.numberView.setTag(0);
            // A null or empty textColor keeps the grey text. Otherwise Color.parseColor is used,
            // which throws IllegalArgumentException for a string it cannot parse.
            if (TextUtils.isEmpty(textColor))
                holder.numberView.setTextColor(Color.rgb(136, 136, 136));
            else{
                ViewGroup.LayoutParams layoutParams = holder.numberView.getLayoutParams();
                layoutParams.width = ScreenUtils.dpToPx(context, 33);
                layoutParams.height = ScreenUtils.dpToPx(context, 38);
                holder.numberView.setLayoutParams(layoutParams);
                holder.numberView.setTextColor(Color.parseColor(textColor));
            }

        }
        holder.missView.setText(ball.getMiss() + "");
        if (ball.getMissState() == 0) {
            holder.missView.setVisibility(View.GONE);
        } else {
            holder.missView.setVisibility(View.VISIBLE);
        }
        // The listener is attached on every bind, and the null check runs at click time, so a
        // listener set later also works for views that are already bound.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position,v);
                }
            }
        });
        return convertView;
    }

    /**
     * Does not refresh the grid, so the new colour appears only on views bound after this call.
     */
    public void setTextColor(String color){
        textColor = color;
    }
    class ViewHolder {
        TextView numberView;
        TextView missView;
    }

    public void setItemClickListener(OnGridItemClickListener listener){
        itemClickListener = listener;
    }

}
