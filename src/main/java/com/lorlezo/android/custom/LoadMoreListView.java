/*
 * Adds nothing to views.LoadMoreListView; the two-argument constructor lets layouts inflate it
 * under this package name.
 */
package com.lorlezo.android.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 新版页面布局里用的名字，与 views.LoadMoreListView 是同一个列表
 */
public class LoadMoreListView extends com.lorlezo.android.views.LoadMoreListView {

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
