/*
 * Factory subclass built through getInstance_ from a private constructor; it keeps the Context in
 * context_.
 */
package com.lorlezo.android.adapter;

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

    private void init_() {
    }

}
