/*
 * Subclass of CardListAdapter that records the Context given to getInstance_ or rebind; the
 * private constructor leaves getInstance_ as the only way to create one.
 */
package com.lorlezo.android.card;

import android.content.Context;

public final class CardListAdapter_
    extends CardListAdapter
{

    private Context context_;

    private CardListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CardListAdapter_ getInstance_(Context context) {
        return new CardListAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
