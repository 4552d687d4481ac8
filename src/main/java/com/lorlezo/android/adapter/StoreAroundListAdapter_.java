/*
 * Final subclass of StoreAroundListAdapter made through create. The constructor keeps the Context
 * in context_ and calls init_, which has an empty body.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class StoreAroundListAdapter_
    extends StoreAroundListAdapter
{

    private Context context_;

    private StoreAroundListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static StoreAroundListAdapter_ create(Context context) {
        return new StoreAroundListAdapter_(context);
    }

    private void init_() {
    }

}
