package com.lorlezo.android.payment;

import android.content.Context;

public final class OrderPayWayAdapter_
    extends OrderPayWayAdapter
{

    private Context context_;
    private Object rootFragment_;

    private OrderPayWayAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private OrderPayWayAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static OrderPayWayAdapter_ getInstance_(Context context) {
        return new OrderPayWayAdapter_(context);
    }

    public static OrderPayWayAdapter_ getInstance_(Context context, Object rootFragment) {
        return new OrderPayWayAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
