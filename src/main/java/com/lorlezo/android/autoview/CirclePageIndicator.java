/*
 * Subclass of the library's circle indicator that adds setPreFillColor, a name for the library's
 * setPageColor.
 */
package com.lorlezo.android.autoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页广告的圆点指示器，即 ViewPagerIndicator 的 CirclePageIndicator；未选中的点的颜色叫 preFill
 */
public class CirclePageIndicator extends com.viewpagerindicator.CirclePageIndicator {

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreFillColor(int color) {
        setPageColor(color);
    }
}
