// Stand-in for Maxwin/markmjw XListView as bundled in the hb views lib (com.hb.views), not served: pull-to-refresh + load more.
package com.hb.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView implements AbsListView.OnScrollListener {
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float OFFSET_RADIO = 1.8f;
    private final LinearLayout headerContent;
    private final TextView headerHint, headerTime;
    private final LinearLayout footer;
    private final TextView footerHint;
    private final int headerHeight, pullLoadDelta;
    private IXListViewListener listener;
    private OnScrollListener scrollListener;
    private boolean pullRefresh = true, pullLoad = true, autoLoad, refreshing, loading, footerAdded, footerHidden;
    private float lastY = -1, footerPull;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = dp(60);
        pullLoadDelta = dp(50);
        LinearLayout header = new LinearLayout(context);
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        headerContent.setPadding(0, 0, 0, dp(8));
        headerHint = text(context, "下拉刷新");
        headerTime = text(context, "");
        headerTime.setVisibility(GONE);
        headerContent.addView(headerHint);
        headerContent.addView(headerTime);
        header.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        footer = new LinearLayout(context);
        footerHint = text(context, "查看更多");
        footerHint.setGravity(Gravity.CENTER);
        footerHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(footerHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50)));
        super.setOnScrollListener(this);
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private static TextView text(Context context, String s) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(0xff666666);
        return tv;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
        if (!enable) setHeaderHeight(0);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        footerHidden = !enable;
        footerHint.setText("查看更多");
        footerHint.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoad = enable;
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void setRefreshTime(String time) {
        headerTime.setText("上次更新时间：" + time);
        headerTime.setVisibility(time == null ? GONE : VISIBLE);
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerHint.setText("查看更多");
        }
    }

    /** 没有更多数据：隐藏底部“加载更多”，直到下次下拉刷新 */
    public void hideXFooterView() {
        footerHidden = true;
        footerHint.setVisibility(GONE);
    }

    /**
     * Resizes the header at once and shows text only, whereas Maxwin's XListView shows an arrow
     * and a spinner and scrolls the header closed with a Scroller.
     */
    private void setHeaderHeight(int h) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
        lp.height = Math.max(0, h);
        headerContent.setLayoutParams(lp);
        if (!refreshing) headerHint.setText(lp.height > headerHeight ? "松开刷新数据" : "下拉刷新");
    }

    private void startLoadMore() {
        if (!pullLoad || footerHidden || loading || refreshing || listener == null) return;
        loading = true;
        footerHint.setText("正在加载...");
        listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) lastY = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                footerPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int visible = headerContent.getLayoutParams().height;
                if (pullRefresh && !refreshing && getFirstVisiblePosition() == 0 && (visible > 0 || deltaY > 0)) {
                    setHeaderHeight(visible + (int) (deltaY / OFFSET_RADIO));
                    setSelection(0);
                    return true;
                } else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    // The pull-up distance is only counted here and nothing moves on screen,
                    // whereas Maxwin's XListView raises the footer's bottom margin as the finger
                    // pulls.
                    footerPull -= deltaY / OFFSET_RADIO;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullRefresh && !refreshing && headerContent.getLayoutParams().height > headerHeight) {
                    refreshing = true;
                    headerHint.setText("正在加载...");
                    setHeaderHeight(headerHeight);
                    footerHidden = !pullLoad;
                    footerHint.setVisibility(pullLoad ? VISIBLE : GONE);
                    if (listener != null) listener.onRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                if (footerPull > pullLoadDelta) startLoadMore();
                footerPull = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
        if (scrollState == SCROLL_STATE_IDLE && autoLoad && getLastVisiblePosition() == getCount() - 1) startLoadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
