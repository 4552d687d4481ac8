package com.lorlezo.android.center;

import android.content.Context;

public final class MobileOrderListAdapter_
    extends MobileOrderListAdapter
{

    private Context context_;
    private java.lang.Object rootFragment_;

    private MobileOrderListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private MobileOrderListAdapter_(Context context, java.lang.Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static MobileOrderListAdapter_ getInstance_(Context context) {
        return new MobileOrderListAdapter_(context);
    }

    public static MobileOrderListAdapter_ getInstance_(Context context, java.lang.Object rootFragment) {
        return new MobileOrderListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
