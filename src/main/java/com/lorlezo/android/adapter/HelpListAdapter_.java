/*
 * Provides HelpListAdapter instances through a static factory that stores the given Context; init_
 * performs no further setup.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class HelpListAdapter_ extends HelpListAdapter {

    private Context context_;

    private HelpListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static HelpListAdapter_ getInstance_(Context context) {
        return new HelpListAdapter_(context);
    }

    private void init_() {
    }

}
