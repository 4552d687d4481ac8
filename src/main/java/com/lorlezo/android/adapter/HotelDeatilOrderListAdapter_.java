/*
 * Final subclass reachable only through getInstance_, which passes a Context to the private
 * constructor; the constructor stores it in context_ and then runs init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class HotelDeatilOrderListAdapter_
    extends HotelDeatilOrderListAdapter
{

    private Context context_;

    private HotelDeatilOrderListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static HotelDeatilOrderListAdapter_ getInstance_(Context context) {
        return new HotelDeatilOrderListAdapter_(context);
    }

    private void init_() {
    }

}
