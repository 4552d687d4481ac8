package com.lorlezo.android.commodity;

import android.content.Context;

public final class CommodityListAdapter_ extends CommodityListAdapter {
    private Context context_;
    private Object rootFragment_;

    private CommodityListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private CommodityListAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CommodityListAdapter_ getInstance_(Context context) {
        return new CommodityListAdapter_(context);
    }

    public static CommodityListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new CommodityListAdapter_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
