/*
 * Factory subclass: each getInstance_ call returns a new adapter holding the given context, and
 * rebind swaps that context and runs init_ again.
 */
package com.lorlezo.android.commodity;

import android.content.Context;

public final class NominateCommodityAdapter_ extends NominateCommodityAdapter {

    private Context context_;

    private NominateCommodityAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static NominateCommodityAdapter_ getInstance_(Context context) {
        return new NominateCommodityAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
