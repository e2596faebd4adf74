/*
 * A RecyclerView that records the adapter positions of its first and last attached children. It
 * notifies one optional listener when the leading child view changes during a scroll and whenever
 * the scroll state changes. Positions are refreshed after every layout, when scrolling settles to
 * idle, and whenever the leading child changes. The inner listener is installed in the constructor
 * and reads and updates the outer fields.
 */
package com.torlato.emoji.keyboard.sticker.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class BannerRecyclerView extends RecyclerView {
    private static final String TAG = "BannerRecyclerView";
    private OnItemScrollChangeListener mItemScrollChangeListener;
    /**
     * The leading child last reported through onChange; it is compared by identity, so repeated
     * onScrolled calls with the same view send no new notification.
     */
    private View mCurrentView;
    private int mFirstPosition = 0;
    private int mLastPosition = 0;
    private BannerScrollListener mBannerScrollListener = new BannerScrollListener();


    public BannerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setOnScrollListener holds a single listener, so another call to it elsewhere would
        // replace this one and stop the tracking.
        setOnScrollListener(mBannerScrollListener);
    }


    public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener) {
        mItemScrollChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateViewPosition();
    }

    private void updateViewPosition() {
        // These read the currently attached children, so the values are only as fresh as the last
        // layout or scroll event.
        mFirstPosition = getChildPosition(getChildAt(0));
        mLastPosition = getChildPosition(getChildAt(getChildCount() - 1));
    }

    public int getFirstPosition() {
        return mFirstPosition;
    }

    public int getLastPosition() {
        return mLastPosition;
    }

    private class BannerScrollListener extends RecyclerView.OnScrollListener {
        public BannerScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            if(mItemScrollChangeListener != null) {
                mItemScrollChangeListener.onScrollStateChanged(state);
                // The idle refresh only happens when a listener is set, because it sits inside the
                // null check.
                if(state == RecyclerView.SCROLL_STATE_IDLE) {
                    updateViewPosition();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The listener fires only when the view at child index 0 changes identity, that is,
            // when a different item becomes the leading child, not on every scrolled pixel.
            View currentView = getChildAt(0);
            if(mItemScrollChangeListener != null && currentView != null &&
                    currentView != mCurrentView) {
                mCurrentView = currentView;
                mItemScrollChangeListener.onChange(mCurrentView, getChildPosition(mCurrentView));

                updateViewPosition();
            }
        }

    }

    @Override
    public void stopScroll() {
        // A NullPointerException from the parent stopScroll is logged and swallowed, so it does
        // not reach the caller.
        try {
            super.stopScroll();
        }catch (NullPointerException e){
            Log.w(TAG,"NullPointerException happens in "+e.getMessage());
        }
    }

    public interface OnItemScrollChangeListener {
        void onChange(View view, int position);

        void onScrollStateChanged(int state);
    }
}
