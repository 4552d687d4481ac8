package com.lorlezo.android.center;

import android.content.Context;

public final class CardOrderListAdapter_
    extends CardOrderListAdapter
{

    private Context context_;
    private java.lang.Object rootFragment_;

    private CardOrderListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private CardOrderListAdapter_(Context context, java.lang.Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CardOrderListAdapter_ getInstance_(Context context) {
        return new CardOrderListAdapter_(context);
    }

    public static CardOrderListAdapter_ getInstance_(Context context, java.lang.Object rootFragment) {
        return new CardOrderListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
