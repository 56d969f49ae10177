/*
 * Builds a row of TextView tabs from a ViewPager's adapter and draws a red bar under the selected
 * one. setViewPager moves the page listener to the new pager and rebuilds the tabs. During a swipe
 * the listener writes scrollPosition and scrollOffset, so onDraw slides the bar between two tabs,
 * and it calls setSelectedPosition once a page is selected. A tap sets the pager's page and
 * selects the tab directly. Tabs are built only in setViewPager, so the adapter's later page
 * changes appear only after calling it again.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page with the adapter's page title, and a line under the selected
 * tab. A tap on a tab shows its page; paging moves the line and the highlight. The tabs share the width when
 * they fit, otherwise the row scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int SELECTED_COLOR = 0xFFE83C3C;

    /**
     * The scroll view's only child; tabs are added in page order, so a child's index equals its
     * page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    /**
     * The page the bar starts from; scrollOffset is the fraction from 0 to 1 of the way to the
     * next page.
     */
    private int scrollPosition;
    private float scrollOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollPosition = position;
            scrollOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            setSelectedPosition(position);
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the full width when the tabs fit, which the weighted tab
        // widths need.
        setFillViewport(true);
        // Without this the view group skips onDraw, and the bar is never drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(3);
        tabPadding = dp(14);
        indicatorPaint.setColor(SELECTED_COLOR);
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Builds one tab per page of the pager's adapter and follows the pager from now on. */
    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so its swipes no longer move this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // A null pager throws NullPointerException here.
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the adapter's current pages and titles. */
    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A page without a title still gets an empty tab, so the indexes stay aligned with the
            // pages.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The direct call updates the highlight at once instead of waiting for the
                    // pager's callback.
                    pager.setCurrentItem(position);
                    setSelectedPosition(position);
                }
            });
            // Up to five tabs share the width equally through weight 1 and zero width; with six or
            // more, each wraps its text and the row scrolls.
            tabsContainer.addView(tab, count <= 5
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // After a rebuild, the bar starts under the pager's current page with no offset.
        scrollPosition = pager == null ? 0 : pager.getCurrentItem();
        scrollOffset = 0;
        setSelectedPosition(scrollPosition);
    }

    /** Highlights the tab at position and puts the line under it (the pager is left as it is). */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            child.setSelected(i == position);
            ((TextView) child).setTextColor(i == position ? SELECTED_COLOR : TEXT_COLOR);
        }
        // While a swipe is partway (offset not zero), the listener owns the bar's starting page;
        // otherwise the bar jumps to position.
        if (scrollOffset == 0) {
            scrollPosition = position;
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the selected tab's left edge sits 28dp from the left of the view, never
            // scrolling below 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - tabPadding * 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing when no tab exists at scrollPosition, for example before any adapter is
        // set.
        View current = tabsContainer.getChildAt(scrollPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(scrollPosition + 1);
        if (scrollOffset > 0f && next != null) {
            // Blends linearly toward the next tab; at offset 0.25, from a tab at 0–100 to one at
            // 100–250, the bar runs from 25 to 137.5.
            left = scrollOffset * next.getLeft() + (1f - scrollOffset) * left;
            right = scrollOffset * next.getRight() + (1f - scrollOffset) * right;
        }
        int height = getHeight();
        // A 3dp bar along the bottom edge, cut down to the view's height if that is smaller.
        canvas.drawRect(left, height - Math.min(indicatorHeight, height), right, height, indicatorPaint);
    }
}
