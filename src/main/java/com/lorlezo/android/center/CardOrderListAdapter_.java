/*
 * Subclass of CardOrderListAdapter that holds a Context, set when constructed and replaced by
 * rebind. The private constructor means instances come only from getInstance_, and init_ currently
 * does nothing.
 */
package com.lorlezo.android.center;

import android.content.Context;

public final class CardOrderListAdapter_
    extends CardOrderListAdapter
{

    private Context context_;

    private CardOrderListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CardOrderListAdapter_ getInstance_(Context context) {
        return new CardOrderListAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
