/*
 * Subclass of CityListAdapter that saves the Context passed to getInstance_ or rebind and copies
 * it into the superclass field context.
 */
package com.lorlezo.android.cityList;

import android.content.Context;

public final class CityListAdapter_ extends CityListAdapter {

    private Context context_;

    private CityListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CityListAdapter_ getInstance_(Context context) {
        return new CityListAdapter_(context);
    }

    /**
     * Replaces the context on an existing instance, e.g. after the owning screen is recreated.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
        this.context = context_;
    }

}
