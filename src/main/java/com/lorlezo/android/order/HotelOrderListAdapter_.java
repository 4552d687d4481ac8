package com.lorlezo.android.order;

import android.content.Context;

public final class HotelOrderListAdapter_
        extends HotelOrderListAdapter {

    private Context context_;
    private Object rootFragment_;

    private HotelOrderListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private HotelOrderListAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static HotelOrderListAdapter_ getInstance_(Context context) {
        return new HotelOrderListAdapter_(context);
    }

    public static HotelOrderListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new HotelOrderListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
