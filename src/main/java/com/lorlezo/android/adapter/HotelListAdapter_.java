/*
 * Final subclass made through getInstance_, whose private constructor records the given Context in
 * context_ before calling init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class HotelListAdapter_
    extends HotelListAdapter
{

    private Context context_;

    private HotelListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static HotelListAdapter_ getInstance_(Context context) {
        return new HotelListAdapter_(context);
    }

    private void init_() {
    }

}
