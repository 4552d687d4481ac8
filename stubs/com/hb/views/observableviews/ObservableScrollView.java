// Stand-in for ksoichiro ObservableScrollView as bundled in the hb views lib, not served: reports scrolls, top and bottom.
package com.hb.views.observableviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    public interface SmartScrollListener {
        void onScrolledToTop();

        void onScrolledToBottom();
    }

    private ObservableScrollCallback callbacks;
    private SmartScrollListener smartListener;
    /**
     * Unlike ksoichiro's view, this stub saves no instance state, so after the view is recreated
     * the previous scroll position starts again at 0.
     */
    private int prevScrollY;
    private ScrollState scrollState = ScrollState.STOP;
    private boolean firstScroll, dragging, atTop = true, atBottom;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ObservableScrollCallback callbacks) {
        this.callbacks = callbacks;
    }

    public void setScanScrollListener(SmartScrollListener listener) {
        this.smartListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            callbacks.onScrollChanged(t, firstScroll, dragging);
            if (firstScroll) firstScroll = false;
            scrollState = t > prevScrollY ? ScrollState.UP : t < prevScrollY ? ScrollState.DOWN : ScrollState.STOP;
            prevScrollY = t;
        }
        if (smartListener != null) {
            boolean top = t <= 0;
            boolean bottom = getChildCount() > 0 && t + getHeight() - getPaddingTop() - getPaddingBottom() >= getChildAt(0).getHeight();
            if (top && !atTop) smartListener.onScrolledToTop();
            if (bottom && !atBottom) smartListener.onScrolledToBottom();
            atTop = top;
            atBottom = bottom;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (callbacks != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            firstScroll = dragging = true;
            callbacks.onDownMotionEvent();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (callbacks != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            dragging = false;
            callbacks.onUpOrCancelMotionEvent(scrollState);
        }
        return super.onTouchEvent(ev);
    }
}
