/*
 * Drives a grid of selectable number balls. setBalls copies the list and redraws it. getView
 * paints each ball by its state: 1 is red and selected, 2 is red with its number replaced by 胆,
 * and any other value uses the default style. It also shows or hides the miss count by
 * getMissState and passes taps on the number to the listener set through setItemClickListener.
 * setColor changes the text colour and size of unselected balls but does not notify, so it shows
 * on the next redraw. Each state also writes 0, 1 or 2 as the number view's tag.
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

public class RedGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<Ball> balls = new ArrayList<>();
    private OnGridItemClickListener itemClickListener;
    private String colorValue;

    public RedGridViewAdapter(Context context) {
        this.context = context;
    }

    public void setBalls(List<Ball> balls) {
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
        // Both the item and the id are the position itself, so a ball's id changes whenever the
        // list changes.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        Ball ball = this.balls.get(position);
        ViewHolder viewHolder;
        // A final copy of the row view is needed because the anonymous listener below can capture
        // only effectively final locals, and view is reassigned above.
        final View clickedView;
        if (view == null) {
            view = View.inflate(context, R.layout.item_ball, null);

            viewHolder = new ViewHolder();
            viewHolder.numberText = (TextView) view.findViewById(R.id.Init_ball); //号码
            viewHolder.missText = (TextView) view.findViewById(R.id.ball_grid_item_yl); // 遗漏
            view.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) view.getTag();
        }

        // The number is set first so that state 2 can overwrite it with 胆 further down.
        viewHolder.numberText.setText(ball.getNumber()); // 号码

        if (ball.getState() == 1) {
            viewHolder.numberText.setBackgroundResource(R.mipmap.icon_ball_red);
            // The tag mirrors the drawn state (1 here, 2 for 胆, 0 for default) on the number view
            // itself.
            viewHolder.numberText.setTag(1);
            viewHolder.numberText.setTextColor(Color.rgb(255, 255, 255));
        } else if (ball.getState() == 2) { // 胆点转换色
            viewHolder.numberText.setBackgroundResource(R.mipmap.icon_ball_red);
            viewHolder.numberText.setTag(2);
            viewHolder.numberText.setText("胆");
            viewHolder.numberText.setTextColor(Color.rgb(255, 255, 255));
        } else {
            viewHolder.numberText.setBackgroundResource(R.mipmap.icon_ball_default);
            viewHolder.numberText.setTag(0);

            // With no colour set, the text is grey (136,136,136). Otherwise the view is sized to
            // 33×38 dp through ScreenUtils, and Color.parseColor must get a string it accepts,
            // such as "#RRGGBB", or it throws IllegalArgumentException.
            if (TextUtils.isEmpty(colorValue)) {
                viewHolder.numberText.setTextColor(Color.rgb(136, 136, 136));
            } else {
                ViewGroup.LayoutParams params = viewHolder.numberText.getLayoutParams();
                params.width = ScreenUtils.dpToPx(context, 33);
                params.height = ScreenUtils.dpToPx(context, 38);
                viewHolder.numberText.setTextColor(Color.parseColor(colorValue));
            }
        }

        // Appending "" turns the miss value into a String whatever type getMiss returns, so
        // setText never treats a number as a resource id.
        viewHolder.missText.setText(ball.getMiss() + ""); //遗漏

        // A miss state of 0 hides the count, and any other value shows it.
        if (ball.getMissState() == 0) {
            viewHolder.missText.setVisibility(View.GONE);
        } else {
            viewHolder.missText.setVisibility(View.VISIBLE);
        }
        clickedView = view;
        viewHolder.numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener set, taps are ignored. position is the final parameter, so each
                // row reports its own index together with its row view.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, clickedView);
                }
            }
        });
        return view;
    }


    class ViewHolder {
        TextView numberText;
        TextView missText;
    }

    /**
     * Only stores the value; call notifyDataSetChanged or setBalls afterwards for existing rows to
     * pick it up.
     */
    public void setColor(String color) {
        colorValue = color;
    }

    public void setItemClickListener(OnGridItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
