/*
 * Subclass of HotelAroundListAdapter created through getInstance_ with a Context; rebind swaps
 * that stored context and runs init_ again, which does nothing here.
 */
package com.lorlezo.android.hotel;

import android.content.Context;

public final class HotelAroundListAdapter_
        extends HotelAroundListAdapter {

    private Context context_;


    private HotelAroundListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static HotelAroundListAdapter_ getInstance_(Context context) {
        return new HotelAroundListAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
