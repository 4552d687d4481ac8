package com.lorlezo.android.card;

import android.content.Context;

public final class CardListAdapter_
    extends CardListAdapter
{

    private Context context_;
    private Object rootFragment_;

    private CardListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private CardListAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CardListAdapter_ getInstance_(Context context) {
        return new CardListAdapter_(context);
    }

    public static CardListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new CardListAdapter_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
