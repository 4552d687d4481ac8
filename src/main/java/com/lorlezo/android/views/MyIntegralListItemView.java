/*
 * A horizontal points row: the points text has zero width and weight 1, so it takes all remaining
 * space and pushes the expiry date to the right edge. bind fills both from one point-list entry.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.MyIntegralBean;

/**
 * 积分列表的一行：积分数和过期日期
 */
public class MyIntegralListItemView extends LinearLayout {

    private final TextView pointText;
    private final TextView dateText;

    public MyIntegralListItemView(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        pointText = new TextView(context);
        pointText.setTextSize(16);
        pointText.setTextColor(Color.parseColor("#ff4800"));
        addView(pointText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dateText = new TextView(context);
        dateText.setTextSize(13);
        dateText.setTextColor(Color.parseColor("#999999"));
        addView(dateText);
    }

    public void bind(MyIntegralBean.CardPointListBean bean) {
        pointText.setText(bean.getPoint());
        // The expiry value is shown after a label, exactly as given, without reformatting.
        dateText.setText("有效期至 " + bean.getInvalidDate());
    }
}
