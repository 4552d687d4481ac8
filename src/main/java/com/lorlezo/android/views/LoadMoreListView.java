/*
 * A ListView that asks its listener for the next page once the last item scrolls into view during
 * a user scroll. The stored scroll state keeps loading from firing while idle. isLoadingMore
 * blocks repeat requests until the caller calls onLoadMoreComplete, which also hides the loading
 * row.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 滑到底部时加载下一页的列表，加载时底部显示“正在加载...”
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private final LinearLayout loadingLayout;
    private boolean isLoadingMore;
    private int scrollState = SCROLL_STATE_IDLE;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        loadingLayout = new LinearLayout(context);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.setPadding(padding, padding, padding, padding);
        loadingLayout.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView loadingText = new TextView(context);
        loadingText.setText("正在加载...");
        loadingText.setPadding(padding, 0, 0, 0);
        loadingLayout.addView(loadingText);
        loadingLayout.setVisibility(View.GONE);
        // 底部容器一直在，隐藏加载提示时高度为 0
        LinearLayout footerView = new LinearLayout(context);
        footerView.addView(loadingLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The footer is not selectable and has no data, but it counts in totalItemCount, which
        // onScroll compares against.
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** 一页加载完成后调用，隐藏底部的加载提示 */
    public void onLoadMoreComplete() {
        isLoadingMore = false;
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Skips when there is no listener, a load is running, the list is idle, everything fits on
        // screen, or the last row is not yet visible; first 12, visible 8, total 20 triggers a
        // load, but first 11 does not.
        if (onLoadMoreListener == null || isLoadingMore || scrollState == SCROLL_STATE_IDLE
                || visibleItemCount == totalItemCount || firstVisibleItem + visibleItemCount < totalItemCount) {
            return;
        }
        // Setting the flag before the callback means a listener that calls onLoadMoreComplete
        // right away still leaves the flag false.
        isLoadingMore = true;
        loadingLayout.setVisibility(View.VISIBLE);
        onLoadMoreListener.onLoadMore();
    }
}
