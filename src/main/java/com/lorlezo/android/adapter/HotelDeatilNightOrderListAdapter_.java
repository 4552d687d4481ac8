/*
 * Final subclass built only through create, which hands the Context to a private constructor that
 * keeps it in context_ and then calls init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class HotelDeatilNightOrderListAdapter_
    extends HotelDeatilNightOrderListAdapter
{

    private Context context_;

    private HotelDeatilNightOrderListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static HotelDeatilNightOrderListAdapter_ create(Context context) {
        return new HotelDeatilNightOrderListAdapter_(context);
    }

    private void init_() {
    }

}
