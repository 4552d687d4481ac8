/*
 * Creates MySelfPriceListAdapter objects only through create; the private constructor keeps the
 * context and calls init_, which is empty.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MySelfPriceListAdapter_
    extends MySelfPriceListAdapter
{

    private Context context_;

    private MySelfPriceListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MySelfPriceListAdapter_ create(Context context) {
        return new MySelfPriceListAdapter_(context);
    }

    private void init_() {
    }

}
