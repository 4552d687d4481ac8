package com.lorlezo.android.hotel;

import android.content.Context;

public final class HotelAroundListAdapter_
        extends HotelAroundListAdapter {

    private Context context_;

    private Object rootFragment_;

    private HotelAroundListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private HotelAroundListAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static HotelAroundListAdapter_ getInstance_(Context context) {
        return new HotelAroundListAdapter_(context);
    }

    public static HotelAroundListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new HotelAroundListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
