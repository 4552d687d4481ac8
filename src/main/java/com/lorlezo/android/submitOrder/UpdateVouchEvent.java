/*
 * Reports a coupon tapped in the coupon list together with a flag; when the flag is true the bean
 * is the coupon being deselected rather than applied.
 */
package com.lorlezo.android.submitOrder;

import com.lorlezo.android.member.MemberCouponBean;

/**
 * 选中的优惠券，cancelVouch 为不使用优惠券
 */
public class UpdateVouchEvent {
    private MemberCouponBean couponBean;
    private boolean cancelVouch;

    public UpdateVouchEvent(MemberCouponBean couponBean, boolean cancelVouch) {
        this.couponBean = couponBean;
        this.cancelVouch = cancelVouch;
    }

    public MemberCouponBean getCouponBean() {
        return couponBean;
    }

    public boolean isCancelVouch() {
        return cancelVouch;
    }
}
