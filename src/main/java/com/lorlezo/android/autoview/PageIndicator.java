/*
 * Indicator bound to a ViewPager; it is itself a page-change listener and can take another.
 */
package com.lorlezo.android.autoview;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
