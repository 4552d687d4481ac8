package com.lorlezo.android.submitOrder;

import android.content.Context;

public final class DelayedCouponListAdapter_
    extends DelayedCouponListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private DelayedCouponListAdapter_(Context context) {
        super();
        context_ = context;
        init_();
    }

    private DelayedCouponListAdapter_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static DelayedCouponListAdapter_ getInstance_(Context context) {
        return new DelayedCouponListAdapter_(context);
    }

    public static DelayedCouponListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new DelayedCouponListAdapter_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
