/*
 * Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout, a small one written from the
 * app's calls because no registry serves the library. A ViewGroup around its content child
 * @id/swipe_target (or its only child), with an optional @id/swipe_refresh_header above it and
 * @id/swipe_load_more_footer below it. Pulling the content down while it is at its top starts a
 * refresh (OnRefreshListener.onRefresh), pushing it up while it is at its bottom starts a load
 * more (OnLoadMoreListener.onLoadMore), each only while enabled; setRefreshing(true) and
 * setLoadingMore(true) start them too. The app ends them with setRefreshing(false) and
 * setLoadingMore(false), which move the content back.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_DRAGGING = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_LOADING_MORE = 3;

    private View headerView;
    private View targetView;
    private View footerView;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int status = STATUS_DEFAULT;
    /** How far the content is moved: down (> 0) while refreshing, up (< 0) while loading more. */
    private int offset;
    private final int triggerOffset;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The trigger distance is a fixed 64dp and the constructor reads no XML attributes, so the
        // library's layout attributes, such as its trigger offsets and swipe style, have no effect
        // in this stub.
        triggerOffset = (int) (64 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            String name = idName(child);
            if ("swipe_refresh_header".equals(name)) {
                // Header and footer are handled as plain views: this stub never calls the trigger
                // callbacks on them. The library calls these callbacks on a header or footer
                // during a swipe, a refresh and its completion.
                headerView = child;
            } else if ("swipe_load_more_footer".equals(name)) {
                footerView = child;
            } else if ("swipe_target".equals(name) || targetView == null) {
                targetView = child;
            }
        }
    }

    private String idName(View child) {
        if (child.getId() == View.NO_ID) {
            return "";
        }
        try {
            return getResources().getResourceEntryName(child.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!refreshEnabled || status == STATUS_REFRESHING || status == STATUS_LOADING_MORE) {
                return;
            }
            status = STATUS_REFRESHING;
            moveContent(headerView != null && headerView.getMeasuredHeight() > 0 ? headerView.getMeasuredHeight() : triggerOffset);
            post(new Runnable() {
                @Override
                public void run() {
                    if (status == STATUS_REFRESHING && refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            });
        } else if (status == STATUS_REFRESHING) {
            status = STATUS_DEFAULT;
            moveContent(0);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!loadMoreEnabled || status == STATUS_REFRESHING || status == STATUS_LOADING_MORE) {
                return;
            }
            status = STATUS_LOADING_MORE;
            moveContent(-(footerView != null && footerView.getMeasuredHeight() > 0 ? footerView.getMeasuredHeight() : triggerOffset));
            post(new Runnable() {
                @Override
                public void run() {
                    if (status == STATUS_LOADING_MORE && loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        } else if (status == STATUS_LOADING_MORE) {
            status = STATUS_DEFAULT;
            moveContent(0);
        }
    }

    /**
     * The content jumps straight to the new offset in this stub, while the library scrolls it
     * there with an animation. As a result, releases and setRefreshing(false) or
     * setLoadingMore(false) snap back at once here.
     */
    private void moveContent(int newOffset) {
        offset = newOffset;
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || targetView == null || status == STATUS_REFRESHING || status == STATUS_LOADING_MORE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshEnabled && !targetView.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && loadMoreEnabled && !targetView.canScrollVertically(1)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (status == STATUS_REFRESHING || status == STATUS_LOADING_MORE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int pull = (int) ((ev.getY() - downY) / 2);
                if ((pull > 0 && refreshEnabled) || (pull < 0 && loadMoreEnabled)) {
                    status = STATUS_DRAGGING;
                    moveContent(pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int released = offset;
                status = STATUS_DEFAULT;
                moveContent(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (released >= triggerOffset) {
                        setRefreshing(true);
                    } else if (released <= -triggerOffset) {
                        setLoadingMore(true);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (targetView != null) {
            measureChild(targetView, widthMeasureSpec, heightMeasureSpec);
            width = targetView.getMeasuredWidth();
            height = targetView.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        if (targetView != null) {
            targetView.measure(innerWidth, MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (headerView != null) {
            headerView.measure(innerWidth, unbounded);
        }
        if (footerView != null) {
            footerView.measure(innerWidth, unbounded);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom() + offset;
        if (targetView != null) {
            targetView.layout(left, top, right, bottom);
        }
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), right, top);
        }
        if (footerView != null) {
            footerView.layout(left, bottom, right, bottom + footerView.getMeasuredHeight());
        }
    }
}
