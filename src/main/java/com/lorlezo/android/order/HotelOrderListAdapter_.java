/*
 * Wraps HotelOrderListAdapter with a stored Context: getInstance_ makes a new instance on each
 * call, rebind swaps the context, and init_ does nothing.
 */
package com.lorlezo.android.order;

import android.content.Context;

public final class HotelOrderListAdapter_
        extends HotelOrderListAdapter {

    private Context context_;

    private HotelOrderListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static HotelOrderListAdapter_ getInstance_(Context context) {
        return new HotelOrderListAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
