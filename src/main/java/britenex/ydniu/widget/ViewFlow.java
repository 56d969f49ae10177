/*
 * A horizontal pager over an Adapter that keeps as children only the views within sideBuffer
 * positions of the current item. They are placed side by side one view width apart, and the flow
 * moves between them by scrolling. setSelection rebuilds that window around a position, reusing
 * the old children as convertViews, and informs the indicator. Drags in onTouchEvent scroll
 * directly, and a release calls snapToScreen, which starts a Scroller animation. computeScroll
 * drives the animation; when it ends on another child, it shifts both indexes and posts
 * setSelection to centre the window again. flowRunnable repeats every timeSpan on the main looper
 * while auto flow is on.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 横向翻页的轮播控件：只保留当前项左右各 sideBuffer 个视图，手指拖动或定时自动翻到下一项，
 * 翻页后通知圆点指示器。
 */
public class ViewFlow extends AdapterView<Adapter> {
    private static final int SNAP_VELOCITY = 1000;
    private static final int INVALID_SCREEN = -1;

    /**
     * The loaded children in order; child i shows adapter item first + i, where first is the
     * window's first adapter position.
     */
    private final LinkedList<View> loadedViews = new LinkedList<>();
    private final Scroller scroller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private Adapter adapter;
    private CircleFlowIndicator indicator;
    /**
     * Also the dot count CircleFlowIndicator draws.
     */
    private int sideBuffer = 3;
    /**
     * The adapter position of the current item; currentBufferIndex is its index in loadedViews.
     * For position 5 with sideBuffer 3 the window starts at 2, so the buffer index is 3.
     */
    private int currentAdapterIndex;
    private int currentBufferIndex;
    /**
     * The child a running snap is heading for; INVALID_SCREEN once it has been applied, so
     * computeScroll handles each snap only once.
     */
    private int nextScreen = INVALID_SCREEN;
    private boolean dragging;
    private float lastMotionX;
    private long timeSpan = 3000;
    private boolean autoFlow;

    private final Runnable flowRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips while a finger drags, before layout (width 0), or on the last loaded child,
            // but always posts again, so the loop keeps running. With a positive sideBuffer, the
            // last loaded child is the adapter's last item, and the flow stays there.
            if (!dragging && getWidth() > 0 && currentBufferIndex + 1 < loadedViews.size()) {
                snapToScreen(currentBufferIndex + 1);
            }
            handler.postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A new adapter always starts at item 0.
        setSelection(0);
    }

    @Override
    public View getSelectedView() {
        // Null when nothing is loaded.
        return currentBufferIndex < loadedViews.size() ? loadedViews.get(currentBufferIndex) : null;
    }

    /**
     * 以 position 为当前项重新装载两侧视图（原有视图作为 convertView 复用）
     */
    @Override
    public void setSelection(int position) {
        nextScreen = INVALID_SCREEN;
        // Stops any animation and drops a pending snap, so neither acts on the rebuilt children.
        scroller.forceFinished(true);
        // Old children are handed out in order as convertViews, so the adapter must accept any of
        // them for any position; leftovers are dropped.
        List<View> recycled = new ArrayList<>(loadedViews);
        loadedViews.clear();
        removeAllViewsInLayout();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Clamps into range; with 4 items, position 9 becomes 3.
        position = Math.max(0, Math.min(position, adapter.getCount() - 1));
        int first = Math.max(0, position - sideBuffer);
        // Computed in long, so position plus a very large sideBuffer cannot overflow.
        int last = (int) Math.min(adapter.getCount() - 1L, (long) position + sideBuffer);
        for (int i = first; i <= last; i++) {
            View view = adapter.getView(i, recycled.isEmpty() ? null : recycled.remove(0), this);
            LayoutParams params = view.getLayoutParams();
            // addViewInLayout avoids a layout request per child; the single requestLayout below
            // covers them all.
            addViewInLayout(view, -1, params == null ? generateDefaultLayoutParams() : params, true);
            loadedViews.add(view);
        }
        currentAdapterIndex = position;
        currentBufferIndex = position - first;
        requestLayout();
        // Before the first layout the width is 0, so onLayout repeats this scroll once the width
        // is known.
        scrollTo(currentBufferIndex * getWidth(), 0);
        if (indicator != null) {
            indicator.onSwitched(getSelectedView(), currentAdapterIndex);
        }
    }

    public void setFlowIndicator(CircleFlowIndicator flowIndicator) {
        indicator = flowIndicator;
        // The indicator reads its dot count from this flow's sideBuffer.
        indicator.setViewFlow(this);
    }

    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }

    /**
     * Changes the window only from the next setSelection; the loaded children stay as they are
     * until then.
     */
    public void setSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    public int getSideBuffer() {
        return sideBuffer;
    }

    public void startAutoFlow() {
        autoFlow = true;
        // Removing first keeps repeated calls from stacking loops; autoFlow is remembered, so
        // attaching again restarts the loop.
        handler.removeCallbacks(flowRunnable);
        handler.postDelayed(flowRunnable, timeSpan);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoFlow) {
            startAutoFlow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while detached; autoFlow stays set for the next attach.
        handler.removeCallbacks(flowRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Every child is exactly as wide as this view; this view's height is the parent's exact
        // height or else the tallest child's.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, heightMeasureSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i spans from i times the width to i+1 times the width, so scrolling to i times
            // the width shows child i.
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
        // Re-aligns only when no animation runs, so layout does not fight the Scroller.
        if (scroller.isFinished()) {
            scrollTo(currentBufferIndex * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = ev.getX();
                // A touch during an animation is taken at once, so a finger can catch a moving
                // page.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
                    dragging = true;
                    // Once horizontal movement passes the touch slop, this view claims the gesture
                    // and stops its parents from taking it.
                    getParent().requestDisallowInterceptTouchEvent(true);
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
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastMotionX = x;
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive delta, scrolling toward the next child.
                int deltaX = (int) (lastMotionX - x);
                lastMotionX = x;
                // Keeps the scroll between the first and last loaded child.
                int maxX = (loadedViews.size() - 1) * getWidth();
                scrollTo(Math.max(0, Math.min(maxX, getScrollX() + deltaX)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // In pixels per second; positive means the finger moved right, which goes to the
                // previous child.
                int velocityX = (int) velocityTracker.getXVelocity();
                if (velocityX > SNAP_VELOCITY && currentBufferIndex > 0) {
                    snapToScreen(currentBufferIndex - 1);
                } else if (velocityX < -SNAP_VELOCITY && currentBufferIndex < loadedViews.size() - 1) {
                    snapToScreen(currentBufferIndex + 1);
                } else if (getWidth() > 0) {
                    // Otherwise it snaps to the nearest child; with width 400, scrollX 1000 gives
                    // (1000+200)/400 = 3.
                    snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
                }
                velocityTracker.recycle();
                // The tracker lives for one gesture and is obtained again on the next event.
                velocityTracker = null;
                dragging = false;
                break;
        }
        return true;
    }

    private void snapToScreen(int screen) {
        // The target is clamped to the loaded children.
        nextScreen = Math.max(0, Math.min(screen, loadedViews.size() - 1));
        int delta = nextScreen * getWidth() - getScrollX();
        // Takes 2 ms per pixel, capped at 600 ms; a 200px move takes 400 ms, and a full 400px page
        // takes 600 ms.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.min(Math.abs(delta) * 2, 600));
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Keeps frames coming until the Scroller finishes.
            postInvalidate();
        } else if (nextScreen != INVALID_SCREEN) {
            // Both indexes move by the children crossed; going from buffer 3 to 4 moves the
            // adapter position from 5 to 6.
            int moved = nextScreen - currentBufferIndex;
            nextScreen = INVALID_SCREEN;
            // A snap back to the same child leaves the window as it is.
            if (moved != 0) {
                currentBufferIndex += moved;
                currentAdapterIndex += moved;
                // 翻页结束后再重新装载两侧视图，避免在绘制过程中改动子视图
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Centres the window on the new item, so each side again holds up to
                        // sideBuffer children, and informs the indicator.
                        setSelection(currentAdapterIndex);
                    }
                });
            }
        }
    }
}
