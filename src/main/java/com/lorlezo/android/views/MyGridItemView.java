/*
 * A grid cell holding one ImageView with 10 dp padding; bind sets the image from the item's
 * drawable resource id.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlezo.android.beans.MyGridItemBean;

/**
 * 我的页面功能格子：一个图标
 */
public class MyGridItemView extends LinearLayout {

    private final ImageView imageView;

    public MyGridItemView(Context context) {
        super(context);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        imageView = new ImageView(context);
        // Match-parent width lets the icon fill the cell's width inside the padding.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(MyGridItemBean item) {
        imageView.setImageResource(item.getImgId());
    }
}
