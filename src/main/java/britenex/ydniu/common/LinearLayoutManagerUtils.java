/*
 * Builds the vertical LinearLayoutManager the app's RecyclerView lists use. Each call returns a
 * new manager, and false keeps the item order unreversed.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Layout managers for the app's lists.
 */
public class LinearLayoutManagerUtils {

    /** A vertical list. */
    public static RecyclerView.LayoutManager create(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }
}
