package com.lorlezo.android.bargain;

import android.content.Context;

public final class BargainListAdapter_
        extends BargainListAdapter {

    private Context context_;
    private Object rootFragment_;

    private BargainListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private BargainListAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static BargainListAdapter_ getInstance_(Context context) {
        return new BargainListAdapter_(context);
    }

    public static BargainListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new BargainListAdapter_(context, rootFragment);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
