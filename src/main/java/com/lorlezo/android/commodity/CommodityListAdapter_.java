/*
 * Subclass of CommodityListAdapter that holds a Context, set through getInstance_ or replaced
 * through rebind; its init step does nothing.
 */
package com.lorlezo.android.commodity;

import android.content.Context;

public final class CommodityListAdapter_ extends CommodityListAdapter {
    private Context context_;

    private CommodityListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call creates a new instance.
     */
    public static CommodityListAdapter_ getInstance_(Context context) {
        return new CommodityListAdapter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
