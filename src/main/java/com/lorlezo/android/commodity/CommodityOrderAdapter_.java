package com.lorlezo.android.commodity;

import android.content.Context;

public final class CommodityOrderAdapter_ extends CommodityOrderAdapter {
    private Context context_;
    private Object rootFragment_;

    private CommodityOrderAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private CommodityOrderAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CommodityOrderAdapter_ getInstance_(Context context) {
        return new CommodityOrderAdapter_(context);
    }

    public static CommodityOrderAdapter_ getInstance_(Context context, Object rootFragment) {
        return new CommodityOrderAdapter_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
