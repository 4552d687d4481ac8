/*
 * Factory subclass that can only be built through the static getInstance_, because its constructor
 * is private; it keeps the given Context in context_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class ChooseCardListAdapter_ extends ChooseCardListAdapter {

    private Context context_;

    private ChooseCardListAdapter_(Context context) {
        context_ = context;
    }

    public static ChooseCardListAdapter_ getInstance_(Context context) {
        return new ChooseCardListAdapter_(context);
    }
}
