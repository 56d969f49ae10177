/*
 * Fills a fixed grid of item cells from a list of SsqFilterBean, and each click flips a bean's
 * selection and reports it to an optional listener. The constructor runs initChildLayouts before
 * bindItems, because bindItems looks up its cells in childLayouts by index. Each bean keeps its
 * own selection, and isAllUnselectedFrom reads it back. A nonzero hideLastItem hides the last cell
 * of the second row and adds one to the position reported for the last item.
 */
package britenex.ydniu.filter.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.SsqFilterAdapter;
import britenex.ydniu.entity.SsqFilterBean;

import java.util.ArrayList;
import java.util.List;

public class FilterLinearLayout {
    // 提供数据， 绑定数据
    private final List<SsqFilterBean> filterBeans;
    private SsqFilterAdapter.OnItemClick itemClickListener;
    /**
     * Cells in display order: every child of the first row, then every child of the second row, so
     * bean i is drawn in the i-th cell across both rows.
     */
    List<LinearLayout> childLayouts = new ArrayList<>();
    int hideLastItem;

    public FilterLinearLayout(LinearLayout linearLayout, List<SsqFilterBean> filterBeans, int hideLastItem) {
        this.filterBeans = filterBeans;
        this.hideLastItem = hideLastItem;
        initChildLayouts(linearLayout);
        bindItems(filterBeans);
    }

    public void initChildLayouts(LinearLayout linearLayout) {
        LinearLayout layoutA = (LinearLayout) linearLayout.getChildAt(0);
        LinearLayout layoutB = (LinearLayout) linearLayout.getChildAt(1);
        // Clearing first means a repeated call does not add the same cells twice.
        childLayouts.clear();
        for (int i = 0; i < layoutA.getChildCount(); i++) {
            childLayouts.add((LinearLayout) layoutA.getChildAt(i));
        }
        for (int i = 0; i < layoutB.getChildCount(); i++) {
            childLayouts.add((LinearLayout) layoutB.getChildAt(i));
            if (hideLastItem == 0 || (i != layoutB.getChildCount() - 1)) {
                layoutB.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the hidden cell's space, so the other cells in the row stay
                // where they are.
                layoutB.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    public void bindItems(List<SsqFilterBean> items) {
        // There must be no more items than cells, or childLayouts.get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < items.size(); i++) {
            SsqFilterBean bean = items.get(i);
            LinearLayout linearLayout = childLayouts.get(i);
            TextView tvGame = linearLayout.findViewById(R.id.grid_item_game);
            View llBg = linearLayout.findViewById(R.id.ll_bg);
            tvGame.setText(bean.getName());
            llBg.setSelected(bean.isSelected);
            // The tag records the item's index for the click handler.
            llBg.setTag(i);
            // setOnClickListener replaces any earlier listener, so binding again does not stack
            // handlers.
            llBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setIsSelected(!bean.isSelected);
                    llBg.setSelected(bean.isSelected);
                    if (itemClickListener != null) {
                        // With hideLastItem set and 7 items, a click on the item at index 6
                        // reports position 7.
                        if (hideLastItem != 0 && (int) llBg.getTag() == items.size() - 1) {
                            itemClickListener.onItemClick(bean, (int) llBg.getTag() + 1);
                        } else {
                            itemClickListener.onItemClick(bean, (int) llBg.getTag());
                        }

                    }
                }
            });
        }
    }

    public boolean isAllUnselectedFrom(int startPosition) {
        // Returns true when startPosition is at or past the end of the list.
        for (int i = startPosition; i < filterBeans.size(); i++) {
            if (filterBeans.get(i).isSelected) {
                return false;
            }
        }
        return true;
    }

    public void setOnItemClickListener(SsqFilterAdapter.OnItemClick listener) {
        this.itemClickListener = listener;
    }

    public void refresh(int position) {
        // The position argument is ignored, and every item is bound again from its bean's current
        // state.
        bindItems(filterBeans);
    }
}
