/*
 * Lays out an adapter's items as plain children of a LinearLayout, so the list never scrolls
 * itself. setAdapter drops the old children and asks for every item with a null convertView, so no
 * view is reused.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A list that does not scroll: setAdapter puts one child view per adapter item into this
 * LinearLayout, replacing the children of the previous adapter.
 */
public class LinearLayoutList extends LinearLayout {

    public LinearLayoutList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }
}
