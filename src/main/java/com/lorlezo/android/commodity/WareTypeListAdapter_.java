/*
 * Factory subclass: getInstance_ makes a fresh adapter holding the context, and rebind replaces
 * the context and reruns init_.
 */
package com.lorlezo.android.commodity;

import android.content.Context;

public final class WareTypeListAdapter_ extends WareTypeListAdapter {

    private Context context_;

    private WareTypeListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static WareTypeListAdapter_ getInstance_(Context context) {
        return new WareTypeListAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
