/*
 * Adapter subclass that holds a Context, is created only through getInstance_, and can take a new
 * context through rebind; init_ does nothing.
 */
package com.lorlezo.android.bargain;

import android.content.Context;

public final class BargainHotelAdapter_
        extends BargainHotelAdapter {

    private Context context_;

    private BargainHotelAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static BargainHotelAdapter_ getInstance_(Context context) {
        return new BargainHotelAdapter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
