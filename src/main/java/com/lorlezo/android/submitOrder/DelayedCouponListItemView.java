/*
 * One coupon row showing the coupon's name, its validity period, the time checkout can be delayed
 * to, and a check icon that is highlighted when the coupon's number matches the selected code.
 */
package com.lorlezo.android.submitOrder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.commodity.DelayedCouponBean;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.sample_delayed_coupon_list_item_view)
public class DelayedCouponListItemView extends LinearLayout {
    @ViewById TextView nameTextView;
    @ViewById TextView timeTextView;
    @ViewById TextView messageTextView;
    @ViewById ImageView checkImageView;
    Context context;

    public DelayedCouponListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(DelayedCouponBean bean,String code) {
        nameTextView.setText(bean.couponName);
        // The start and end dates are joined with "至" ("to").
        timeTextView.setText(bean.validStartDate +"至"+bean.validEndDate);
        messageTextView.setText("可延时至"+bean.delayedTime);
        // With no selected code, the icon is not set, so a recycled row keeps the image it had
        // before.
        if(!TextUtils.isEmpty(code)) {

            // An exact string match on couponNo picks the highlighted drawable; every other row
            // gets the plain one.
            if (code.equals(bean.couponNo)) {
                checkImageView.setImageResource(R.drawable.btn_arrive_point_h);
            } else {
                checkImageView.setImageResource(R.drawable.btn_arrive_point);
            }
        }
    }
}
