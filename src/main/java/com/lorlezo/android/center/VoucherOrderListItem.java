/*
 * Row view for one recharge order: bind copies each MobileOrderBean field into its text view, adds
 * labels to order number and price, and hides the phone line when there is no mobile number.
 */
package com.lorlezo.android.center;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

//充值记录条目
@EViewGroup(R.layout.layout_voucher_order)
public class VoucherOrderListItem extends LinearLayout {

    @ViewById
    TextView cardNameText, createTimeText, mobileText, orderNoText, priceText, stateText;

    public VoucherOrderListItem(Context context) {
        super(context);
    }

    public void bind(MobileOrderBean bean) {
        cardNameText.setText(bean.getCardName());
        createTimeText.setText(bean.getCreateTime());
        // An empty or null mobile hides the phone line, so rows without a phone number take no
        // space for it.
        ViewUtils.setGone(mobileText, TextUtils.isEmpty(bean.getMobile()));
        mobileText.setText(bean.getMobile());
        orderNoText.setText("订单号：" + bean.getOrderNo());
        // Example: price "50" shows as "50元".
        priceText.setText(bean.getPrice() + "元");
        stateText.setText(bean.getState());
    }
}
