/*
 * Plain stand-in for the support library's RecyclerView: lays its children out in a row, scrolls them
 * with scrollBy (reporting to its scroll listener) and drops those scrolled past its start. A child's
 * position is its index counted from the first child ever added.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private n listener;
    private int offset;
    private int dropped;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class n {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public void setOnScrollListener(n listener) {
        this.listener = listener;
    }

    public int getChildPosition(View child) {
        int index = child == null ? -1 : indexOfChild(child);
        return index < 0 ? -1 : dropped + index;
    }

    /** Scrolls finish at once here, so there is nothing to stop. */
    public void stopScroll() {
    }

    @Override
    public void scrollBy(int dx, int dy) {
        if (listener != null) {
            listener.onScrollStateChanged(this, SCROLL_STATE_DRAGGING);
        }
        offset += dx;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(-dx);
        }
        while (getChildCount() > 0 && getChildAt(0).getRight() <= 0) {
            offset -= getChildAt(0).getWidth();
            removeViewAt(0);
            dropped++;
        }
        if (listener != null) {
            listener.onScrolled(this, dx, dy);
            listener.onScrollStateChanged(this, SCROLL_STATE_IDLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }
}
