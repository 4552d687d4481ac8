/*
 * Swipe-to-refresh layout that stops intercepting a gesture once it turns horizontal, leaving it
 * to the child, while vertical pulls still reach the refresh logic.
 */
package com.lorlezo.android.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新：横向滑动（如首页的广告轮播）交给子控件，只有竖向下拉才刷新
 */
public class CustomSwipeRefresh extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX, startY;
    private boolean horizontalDrag;

    public CustomSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                // Horizontal means more than the touch slop sideways and more sideways than
                // vertical, e.g. 20 px across against 5 px down with an 8 px slop; the flag stays
                // set until the next ACTION_DOWN, so later vertical drift cannot start a refresh.
                if (horizontalDrag || (dx > touchSlop && dx > Math.abs(ev.getY() - startY))) {
                    horizontalDrag = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
