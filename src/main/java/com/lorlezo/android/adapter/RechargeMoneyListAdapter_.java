/*
 * Builds RechargeMoneyListAdapter objects via create; the private constructor keeps the context
 * and runs the empty init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class RechargeMoneyListAdapter_
    extends RechargeMoneyListAdapter
{

    private Context context_;

    private RechargeMoneyListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static RechargeMoneyListAdapter_ create(Context context) {
        return new RechargeMoneyListAdapter_(context);
    }

    private void init_() {
    }

}
