/*
 * Subclass that holds a `Context` for the adapter and is created through `getInstance_`.
 */
package com.lorlezo.android.find;

import android.content.Context;

public final class FindListAdapter_ extends FindListAdapter {


    private Context context_;


    private FindListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static FindListAdapter_ getInstance_(Context context) {
        return new FindListAdapter_(context);
    }

    /**
     * Swaps in a new context. `init_` has no work to do, so nothing else changes.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
