/*
 * Subclass of CommodityOrderAdapter that holds a Context, set through getInstance_ or replaced
 * through rebind; its init step does nothing.
 */
package com.lorlezo.android.commodity;

import android.content.Context;

public final class CommodityOrderAdapter_ extends CommodityOrderAdapter {
    private Context context_;

    private CommodityOrderAdapter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new instance on every call.
     */
    public static CommodityOrderAdapter_ getInstance_(Context context) {
        return new CommodityOrderAdapter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
