/*
 * create returns a new CardRechargeGridAdapter_ for the given context on every call and stores
 * that context.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class CardRechargeGridAdapter_
    extends CardRechargeGridAdapter
{

    private Context context;

    private CardRechargeGridAdapter_(Context context) {
        this.context = context;
        init_();
    }

    public static CardRechargeGridAdapter_ create(Context context) {
        return new CardRechargeGridAdapter_(context);
    }

    private void init_() {
    }

}
