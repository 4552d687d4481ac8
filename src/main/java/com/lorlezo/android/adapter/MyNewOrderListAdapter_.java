/*
 * Builds MyNewOrderListAdapter objects; create simply calls getInstance_, so both give a fresh
 * adapter whose private constructor stores the context and runs an empty init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyNewOrderListAdapter_
    extends MyNewOrderListAdapter
{

    private Context context_;

    private MyNewOrderListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyNewOrderListAdapter_ getInstance_(Context context) {
        return new MyNewOrderListAdapter_(context);
    }
    public static MyNewOrderListAdapter_ create(Context context) { return getInstance_(context); }

    private void init_() {
    }

}
