/*
 * Pages the view from a Handler tied to the thread that built it. startAutoScroll posts
 * scrollTask, which moves one page and reposts itself every interval ms until stopped. Touch
 * dispatch pauses that loop on press and, when autoScroll is set, restarts it on release or
 * cancel. In cycle border mode, a drag beyond the first or last page jumps to the opposite end.
 */
package com.lorlezo.android.autoview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的 ViewPager（首页广告）：每隔 interval 毫秒翻到下一页，手指按住时暂停；
 * cycle 时最后一页之后回到第一页，slideBorderMode 为 SLIDE_BORDER_MODE_CYCLE 时在首尾页继续滑动会转到另一头
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int SLIDE_BORDER_MODE_NONE = 0;
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;

    private final Handler handler = new Handler();
    /**
     * Delay in milliseconds before the first scroll and between later ones; a new value applies
     * from the next post.
     */
    private long interval = 1500;
    private boolean cycle = true;
    private boolean borderAnimation = true;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    /**
     * Records whether auto scrolling was started, so lifting a finger resumes it only in that
     * case.
     */
    private boolean autoScroll;
    /**
     * X of the last press, compared with each move to tell the drag direction on the border pages.
     */
    private float downX;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing pending posts first keeps repeated starts from running several loops at once.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next < count) {
            setCurrentItem(next, true);
        } else if (cycle) {
            setCurrentItem(0, borderAnimation);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            handler.removeCallbacks(scrollTask);
        } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && autoScroll) {
            startAutoScroll();
        }
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int current = getCurrentItem();
        if (slideBorderMode == SLIDE_BORDER_MODE_CYCLE && count > 1 && ev.getAction() == MotionEvent.ACTION_MOVE
                && ((current == 0 && downX <= ev.getX()) || (current == count - 1 && downX >= ev.getX()))) {
            // Mirrors the page: with 5 pages, dragging right on item 0 goes to 4 and dragging left
            // on item 4 goes to 0.
            setCurrentItem(count - current - 1, borderAnimation);
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
