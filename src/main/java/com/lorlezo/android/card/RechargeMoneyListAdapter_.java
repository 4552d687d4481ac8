/*
 * Subclass of RechargeMoneyListAdapter made through getInstance_, which keeps the given Context;
 * rebind swaps that Context and calls init_ again.
 */
package com.lorlezo.android.card;

import android.content.Context;

public final class RechargeMoneyListAdapter_
    extends RechargeMoneyListAdapter
{

    private Context context_;

    private RechargeMoneyListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static RechargeMoneyListAdapter_ getInstance_(Context context) {
        return new RechargeMoneyListAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
