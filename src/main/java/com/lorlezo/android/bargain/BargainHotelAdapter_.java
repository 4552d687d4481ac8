package com.lorlezo.android.bargain;

import android.content.Context;

public final class BargainHotelAdapter_
        extends BargainHotelAdapter {

    private Context context_;
    private Object rootFragment_;

    private BargainHotelAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private BargainHotelAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static BargainHotelAdapter_ getInstance_(Context context) {
        return new BargainHotelAdapter_(context);
    }

    public static BargainHotelAdapter_ getInstance_(Context context, Object rootFragment) {
        return new BargainHotelAdapter_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
