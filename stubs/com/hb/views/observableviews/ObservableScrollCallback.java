// Stand-in for the hb views lib's ObservableScrollCallback (ksoichiro-style scroll callbacks), not served.
package com.hb.views.observableviews;

public interface ObservableScrollCallback {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
