/*
 * Grid adapter over a caller-owned list of SsqFilterBean. A tap flips that bean's isSelected in
 * place, redraws the grid and then tells the optional OnItemClick listener. Because the beans are
 * shared, the caller sees the new state directly, and selectedCountEquals counts over the same
 * objects.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.SsqFilterBean;

import java.util.List;

/**
 * 过滤条件网格：显示给定的SsqFilterBean（同一批对象），点击切换选中状态
 */
public class SsqFilterAdapter extends BaseAdapter {
    private Context context;
    private List<SsqFilterBean> beans;
    private OnItemClick onItemClick;

    public SsqFilterAdapter(Context context, List<SsqFilterBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent and attachToRoot false keeps the XML root's layout params
            // while letting the grid add the view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_grid, parent, false);
        }
        final SsqFilterBean bean = beans.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.grid_item_game);
        tvName.setText(bean.getName());
        // The selected state is set on the inner ll_bg view, not on the row, and is reset on every
        // bind so recycled rows do not keep an old state.
        convertView.findViewById(R.id.ll_bg).setSelected(bean.isSelected);
        // The listener is replaced on every bind, so a recycled row always acts on the bean now
        // bound to it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip happens before the callback, so the listener sees the new state:
                // tapping an unselected bean delivers it with isSelected true.
                bean.setIsSelected(!bean.isSelected);
                notifyDataSetChanged();
                if (onItemClick != null) {
                    onItemClick.onItemClick(bean, position);
                }
            }
        });
        return convertView;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * 选中的个数是否等于count
     */
    public boolean selectedCountEquals(int count) {
        // For example, with 3 of 5 beans selected, selectedCountEquals(3) is true and
        // selectedCountEquals(2) is false; an empty list matches only 0.
        int selected = 0;
        for (SsqFilterBean bean : beans) {
            if (bean.isSelected) {
                selected++;
            }
        }
        return selected == count;
    }

    public interface OnItemClick {
        void onItemClick(SsqFilterBean bean, int position);
    }
}
