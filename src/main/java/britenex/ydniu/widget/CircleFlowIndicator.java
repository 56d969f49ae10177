/*
 * Draws a row of dots for a ViewFlow, the count taken from the flow's getSideBuffer. The dot at
 * currentPosition modulo that count is opaque white, the rest half-transparent white. setViewFlow
 * links the flow, and onSwitched records the new position after each page change; both only store
 * state and invalidate. Each dot has a 3.5dp radius, and centres sit four radii apart, centred
 * across the view.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewFlow 的圆点指示器：画 sideBuffer 个圆点（轮播图张数），当前一张实心高亮。
 */
public class CircleFlowIndicator extends View {
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewFlow viewFlow;
    private int currentPosition;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3.5dp in pixels; at density 2 the radius is 7px and dot centres are 28px apart.
        radius = 3.5f * context.getResources().getDisplayMetrics().density;
        activePaint.setColor(0xFFFFFFFF);
        inactivePaint.setColor(0x80FFFFFF);
    }

    public void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        invalidate();
    }

    public void onSwitched(View view, int position) {
        currentPosition = position;
        invalidate();
    }

    /**
     * 当前高亮的圆点序号
     */
    private int getActiveIndex() {
        int count = getCount();
        // Maps the adapter position onto the dots; with 3 dots, position 4 lights dot 1. It gives
        // -1 when there are no dots, so no index matches.
        return count == 0 ? -1 : currentPosition % count;
    }

    private int getCount() {
        return viewFlow == null ? 0 : viewFlow.getSideBuffer();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four radii per dot plus padding; 3 dots of radius 7 need 84px, then resolveSize applies
        // the parent's limit.
        int width = (int) (getCount() * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float step = radius * 4;
        // Centres the row in the full width; width 200 and 3 dots with step 28 give centres at 72,
        // 100 and 128.
        float left = (getWidth() - count * step) / 2 + step / 2;
        // Vertical centre of the area inside the top and bottom padding.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, y, radius, i == getActiveIndex() ? activePaint : inactivePaint);
        }
    }
}
