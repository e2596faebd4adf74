package com.torlato.emoji.keyboard.sticker.view;

import android.support.v4.view.ViewPager;

/**
 * Indicator that follows the pages of a ViewPager
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Ba con ViewPager voi indicator
     */
    void setViewPager(ViewPager view);

    /**
     *
     * @param viewPager
     * @param initialPosition Vi tri ban dau
     */
    void setViewPager(ViewPager viewPager, int initialPosition);

    /**
     * Gan OnPageChangeListener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Update UI
     */
    void notifyDataSetChanged();

    /**
     * Set ve index
     */
    void setCurrentItem(int item);
}
