/*
 * Builds PayWayListAdapter objects through create; the private constructor stores the context and
 * runs an empty init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class PayWayListAdapter_
    extends PayWayListAdapter
{

    private Context context_;

    private PayWayListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static PayWayListAdapter_ create(Context context) {
        return new PayWayListAdapter_(context);
    }

    private void init_() {
    }

}
