/*
 * Shows one coupon row with a type label, the coupon name, an expiry date and a check mark whose
 * visibility each bind decides. The view fields are assigned by VoucherListItemView_ after
 * inflation, so bind works only on rows made through VoucherListItemView_.build.
 */
package com.lorlezo.android.submitOrder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.member.MemberCouponBean;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.voucher_list_item)
public class VoucherListItemView extends LinearLayout {

    Context context;

    @ViewById
    TextView couponMoneyText;

    @ViewById
    TextView couponTitle;

    @ViewById
    TextView couponTime;

    @ViewById
    ImageView checkedImage;


    public VoucherListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(MemberCouponBean bean, String couponsCode) {
        // The label is one of two fixed strings, chosen by whether the coupon number contains
        // "YPQ".
        couponMoneyText.setText(bean.getCouponNo().contains("YPQ") ? "店小二神券" : "平台券");
        couponTitle.setText(bean.getCouponName());
        // Keeps the first ten characters of the end date, after a fixed prefix. An end date
        // shorter than ten characters throws StringIndexOutOfBoundsException.
        couponTime.setText("有效期：" + bean.getValidEndDate().substring(0, 10));
        // The check mark shows only when couponsCode is non-empty and equals this coupon's number.
        // With code "A1", the coupon numbered "A1" shows it and every other row hides it.
        if (!TextUtils.isEmpty(couponsCode)) {
            if (couponsCode.equals(bean.getCouponNo())) {
                ViewUtils.setGone(checkedImage, false);
            } else {
                ViewUtils.setGone(checkedImage, true);
            }
        } else {
            ViewUtils.setGone(checkedImage, true);
        }
    }
    
    public void bind(MemberCouponBean bean) {
        couponMoneyText.setText(bean.getCouponNo().contains("YPQ") ? "店小二神券" : "平台券");
        couponTitle.setText(bean.getCouponName());
        couponTime.setText("有效期：" + bean.getValidEndDate().substring(0, 10));
        // With no code, a non-empty coupon description alone makes the check mark show.
        if (!TextUtils.isEmpty(bean.getCouponDes())) {
                ViewUtils.setGone(checkedImage, false);
        } else {
            ViewUtils.setGone(checkedImage, true);
        }
    }

}
