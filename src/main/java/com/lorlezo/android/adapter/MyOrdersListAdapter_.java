/*
 * Provides MyOrdersListAdapter instances via create, whose private constructor keeps the context
 * and calls an empty init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyOrdersListAdapter_
    extends MyOrdersListAdapter
{

    private Context context_;

    private MyOrdersListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyOrdersListAdapter_ create(Context context) {
        return new MyOrdersListAdapter_(context);
    }

    private void init_() {
    }

}
