/*
 * Stand-in for com.aspsine.swipetoloadlayout.OnRefreshListener (the library is served by no
 * registry): SwipeToLoadLayout calls onRefresh when a refresh starts.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
