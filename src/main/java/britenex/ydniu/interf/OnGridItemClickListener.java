/*
 * Passes the index of the tapped cell together with its view to the implementer.
 */
package britenex.ydniu.interf;

import android.view.View;

/**
 * 选号网格中某个球被点击
 */
public interface OnGridItemClickListener {
    void onItemClick(int position, View view);
}
