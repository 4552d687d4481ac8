/*
 * Holds one chosen delayed-coupon bean, set once in the constructor and exposed only through its
 * getter.
 */
package com.lorlezo.android.submitOrder;

import com.lorlezo.android.commodity.DelayedCouponBean;

/**
 * 选中的延时券，null 为不使用
 */
public class UpdateDelayedCouponEvent {
    private DelayedCouponBean couponBean;

    public UpdateDelayedCouponEvent(DelayedCouponBean couponBean) {
        this.couponBean = couponBean;
    }

    public DelayedCouponBean getCouponBean() {
        return couponBean;
    }
}
