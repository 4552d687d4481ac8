/*
 * A daily room-price row: bind copies the date and weekday strings and puts the yuan sign before
 * the price; dateView, weekView and priceView must be assigned before bind is called.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.WeekInfo;

/**
 * 订单每日房价列表的一行：日期、星期、当天价格
 */
public class WeekInfoListItemView extends RelativeLayout {

    TextView dateView;
    TextView weekView;
    TextView priceView;

    public WeekInfoListItemView(Context context) {
        super(context);
    }

    public void bind(WeekInfo weekInfo) {
        dateView.setText(weekInfo.getDate());
        weekView.setText(weekInfo.getWeek());
        priceView.setText("\u00a5" + weekInfo.getPrice());
    }
}
