/*
 * create returns a new CardDetailListAdapter_ on every call and keeps the given context.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class CardDetailListAdapter_
    extends CardDetailListAdapter
{

    private Context context;

    private CardDetailListAdapter_(Context context) {
        this.context = context;
        init_();
    }

    public static CardDetailListAdapter_ create(Context context) {
        return new CardDetailListAdapter_(context);
    }

    private void init_() {
    }

}
