package com.lorlezo.android.submitOrder;

import android.content.Context;

public final class WeekPricesListAdapter_
        extends WeekPricesListAdapter {

    private Context context_;
    private Object rootFragment_;

    private WeekPricesListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private WeekPricesListAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static WeekPricesListAdapter_ getInstance_(Context context) {
        return new WeekPricesListAdapter_(context);
    }

    public static WeekPricesListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new WeekPricesListAdapter_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
