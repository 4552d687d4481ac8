/*
 * Factory subclass: getInstance_, getInstance and create each return a new adapter from the
 * private constructor. The Context is kept in context_, and init_ does nothing.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class FaXianListAdapter_ extends FaXianListAdapter {

    private Context context_;

    private FaXianListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static FaXianListAdapter_ getInstance_(Context context) {
        return new FaXianListAdapter_(context);
    }

    public static FaXianListAdapter_ getInstance(Context context) {
        return getInstance_(context);
    }

    public static FaXianListAdapter_ create(Context context) {
        return getInstance_(context);
    }

    private void init_() {
    }

}
