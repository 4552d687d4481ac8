/*
 * Subclass of CardRechargeGridAdapter holding a Context, set when constructed or by rebind. The
 * private constructor means instances come only from getInstance_, and init_ is empty.
 */
package com.lorlezo.android.center;

import android.content.Context;

public final class CardRechargeGridAdapter_
    extends CardRechargeGridAdapter
{

    private Context context_;

    private CardRechargeGridAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CardRechargeGridAdapter_ getInstance_(Context context) {
        return new CardRechargeGridAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
