/*
 * Stand-in for com.aspsine.swipetoloadlayout.OnLoadMoreListener (the library is served by no
 * registry): SwipeToLoadLayout calls onLoadMore when a load more starts.
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
