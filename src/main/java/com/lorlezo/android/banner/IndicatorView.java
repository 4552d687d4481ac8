/*
 * Draws a horizontal, centred row of dot images, one per page, and gives one of them a different
 * drawable. Callers size the row with setIndicatorsSize first, then move the highlight with
 * setSelectIndex.
 */
package com.lorlezo.android.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlezo.android.R;

/**
 * 广告图下面的小圆点，当前页为实心
 */
public class IndicatorView extends LinearLayout {

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Replaces all dots with size new ones, each padded 4dp per side (density 2.0 gives 8 pixels),
     * and highlights the first; size 0 leaves the row empty.
     */
    public void setIndicatorsSize(int size) {
        removeAllViews();
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < size; i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(padding, padding, padding, padding);
            addView(point);
        }
        setSelectIndex(0);
    }

    /**
     * Only the child at index gets the highlighted drawable; an index outside 0 to childCount-1
     * leaves every dot plain.
     */
    public void setSelectIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == index ? R.drawable.point_h : R.drawable.point);
        }
    }

    public void cleanLayout() {
        removeAllViews();
    }
}
