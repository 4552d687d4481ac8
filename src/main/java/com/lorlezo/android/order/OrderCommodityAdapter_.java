package com.lorlezo.android.order;

import android.content.Context;

public final class OrderCommodityAdapter_
    extends OrderCommodityAdapter
{

    private Context context_;
    private Object rootFragment_;

    private OrderCommodityAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private OrderCommodityAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static OrderCommodityAdapter_ getInstance_(Context context) {
        return new OrderCommodityAdapter_(context);
    }

    public static OrderCommodityAdapter_ getInstance_(Context context, Object rootFragment) {
        return new OrderCommodityAdapter_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
