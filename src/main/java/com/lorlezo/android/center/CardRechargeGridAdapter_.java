package com.lorlezo.android.center;

import android.content.Context;

public final class CardRechargeGridAdapter_
    extends CardRechargeGridAdapter
{

    private Context context_;
    private java.lang.Object rootFragment_;

    private CardRechargeGridAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private CardRechargeGridAdapter_(Context context, java.lang.Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CardRechargeGridAdapter_ getInstance_(Context context) {
        return new CardRechargeGridAdapter_(context);
    }

    public static CardRechargeGridAdapter_ getInstance_(Context context, java.lang.Object rootFragment) {
        return new CardRechargeGridAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
