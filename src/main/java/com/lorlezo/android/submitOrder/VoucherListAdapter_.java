package com.lorlezo.android.submitOrder;

import android.content.Context;

public final class VoucherListAdapter_
        extends VoucherListAdapter {

    private Context context_;
    private Object rootFragment_;

    private VoucherListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private VoucherListAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static VoucherListAdapter_ getInstance_(Context context) {
        return new VoucherListAdapter_(context);
    }

    public static VoucherListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new VoucherListAdapter_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
