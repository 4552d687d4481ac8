/*
 * A vertical row built in code for a withdrawal request: amount, method with account name and
 * number, status with an optional remark, and request time. The constructor builds four styled
 * TextViews once, and bind refills them for each item.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.MyCashApplicationBean;

/**
 * 提现申请记录的一行：申请时间、提现金额、收款账户和处理状态
 */
public class MyCashApplicationListItemView extends LinearLayout {

    private final TextView moneyText;
    private final TextView accountText;
    private final TextView statusText;
    private final TextView dateText;

    public MyCashApplicationListItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        moneyText = addText(16, "#333333");
        accountText = addText(14, "#666666");
        statusText = addText(14, "#ff6100");
        dateText = addText(12, "#999999");
    }

    private TextView addText(int sp, String color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sp);
        textView.setTextColor(Color.parseColor(color));
        addView(textView);
        return textView;
    }

    public void bind(MyCashApplicationBean bean) {
        moneyText.setText("提现金额：\u00a5" + bean.getMW_MONEY());
        accountText.setText(bean.getMW_WAY() + "  " + bean.getMW_ACCOUNT_NAME() + " " + bean.getMW_ACCOUNT());
        // A null remark adds nothing; otherwise two spaces separate it from the status.
        statusText.setText(bean.getMW_STATUS() + (bean.getMW_REMARK() == null ? "" : "  " + bean.getMW_REMARK()));
        // Replaces the T between date and time with a space; getMW_DATE must not return null here.
        dateText.setText(bean.getMW_DATE().replace("T", " "));
    }
}
