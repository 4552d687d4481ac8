/*
 * A vertical row built in code, with four TextViews stacked in order: title, type with amount,
 * status in orange, and apply date. The constructor creates the views once, and bindInvoice
 * refills them so one row can be reused for any invoice.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.InvoiceListBean;

/**
 * 我的发票列表的一行：发票抬头、金额、类型、申请日期和处理状态
 */
public class InvoiceListItemView extends LinearLayout {

    private final TextView titleText;
    private final TextView amountText;
    private final TextView statusText;
    private final TextView dateText;

    public InvoiceListItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 12 dp converted to pixels, e.g. 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleText = addText(16, "#333333");
        amountText = addText(14, "#666666");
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

    public void bindInvoice(InvoiceListBean invoice) {
        titleText.setText(invoice.getInvoiceTitle());
        amountText.setText(invoice.getInvoiceType() + "  \u00a5" + invoice.getInvoiceAmount());
        statusText.setText(invoice.getProcessStatus());
        dateText.setText("申请日期：" + invoice.getApplyDate());
    }
}
