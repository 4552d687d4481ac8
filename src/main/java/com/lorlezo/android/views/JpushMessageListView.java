/*
 * Lets a horizontal drag on a message row slide that row instead of scrolling the list.
 * ACTION_DOWN records the start point and the row under the finger. Once a move passes the touch
 * slop and is more horizontal than vertical, the list intercepts, and onTouchEvent feeds x deltas
 * to the row and snaps it on up or cancel.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 消息中心列表：横向滑动一条消息时把滑动交给这条 JPushManageItemView，露出或收起删除按钮
 */
public class JpushMessageListView extends ListView {

    private final int touchSlop;
    private float lastX, downX, downY;
    private JPushManageItemView slidingItem;
    private boolean sliding;

    public JpushMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = ev.getY();
            sliding = false;
            // pointToPosition gives an adapter position, and subtracting the first visible
            // position turns it into a child index; a miss gives an out-of-range index, getChildAt
            // returns null, and nothing slides.
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            slidingItem = child instanceof JPushManageItemView ? (JPushManageItemView) child : null;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && slidingItem != null) {
            float dx = Math.abs(ev.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                sliding = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!sliding) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // lastX minus the current x is positive when the finger moves left, which scrolls the
            // row open.
            slidingItem.slide((int) (lastX - ev.getX()));
            lastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            slidingItem.finishSlide();
            sliding = false;
        }
        return true;
    }
}
