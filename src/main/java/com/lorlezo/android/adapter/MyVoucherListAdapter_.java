/*
 * Creates MyVoucherListAdapter objects through create, which passes the context to a private
 * constructor that stores it and runs an empty init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyVoucherListAdapter_
    extends MyVoucherListAdapter
{

    private Context context_;

    private MyVoucherListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyVoucherListAdapter_ create(Context context) {
        return new MyVoucherListAdapter_(context);
    }

    private void init_() {
    }

}
