/*
 * A centered vertical grid cell: an icon over a 13 sp label, with half of the 10 dp padding
 * between them. bind sets both, adding the unread count in parentheses only when it is positive.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.MoreListItemBean;

/**
 * 我的页面功能格子：图标在上，名称在下，有未读消息时名称后显示条数
 */
public class MyInfoItemView extends LinearLayout {

    private final ImageView icon;
    private final TextView titleText;

    public MyInfoItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        addView(icon);
        titleText = new TextView(context);
        titleText.setTextSize(13);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setPadding(0, padding / 2, 0, 0);
        addView(titleText);
    }

    public void bind(MoreListItemBean item) {
        icon.setImageResource(item.getImgId());
        // Text "Messages" with count 3 shows "Messages(3)"; a count of zero or less shows only the
        // text.
        titleText.setText(item.getMessageCount() > 0 ? item.getText() + "(" + item.getMessageCount() + ")" : item.getText());
    }
}
