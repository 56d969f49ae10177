/*
 * RecyclerView adapter for a grid of MemberAction entries, each showing an icon resource, a name
 * and a dot. Taps go to an optional OnPositionListener with the position plus one, so the first
 * cell reports 1. setData swaps in a new list by reference and redraws every cell.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.MemberAction;
import britenex.ydniu.interf.OnPositionListener;

import java.util.List;

/**
 * 会员中心入口网格：点击时回调从1开始的位置，state为1的入口显示红点
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MemberAction> actions;
    /**
     * May stay null; taps are then ignored.
     */
    private OnPositionListener listener;

    public ItemAdapter(Context context, List<MemberAction> actions) {
        this.context = context;
        this.actions = actions;
    }

    public void setOnPositionListener(OnPositionListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept as given, not copied, so later changes by the caller show on the next
     * redraw.
     */
    public void setData(List<MemberAction> actions) {
        this.actions = actions;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params on the XML root are not applied to the
        // cell.
        return new ViewHolder(View.inflate(context, R.layout.item_member_action, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MemberAction action = actions.get(position);
        viewHolder.icon.setImageResource(action.getIcon());
        viewHolder.name.setText(action.getName());
        // Both branches are needed because holders are reused: any state other than 1, for example
        // 0 or 2, removes the dot, and GONE also frees its space.
        viewHolder.dot.setVisibility(action.getState() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is captured at bind time, so the third cell reports 3.
                    listener.onPositionClick(position + 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private View dot;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.member_action_icon);
            name = (TextView) itemView.findViewById(R.id.member_action_name);
            dot = itemView.findViewById(R.id.member_action_dot);
        }
    }
}
