/*
 * Factory subclass that can only be built through the static create(), because its constructor is
 * private; the Context passed in is kept in context_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class ChooseRechargePayWayListAdapter_ extends ChooseRechargePayWayListAdapter {

    private Context context_;

    private ChooseRechargePayWayListAdapter_(Context context) {
        context_ = context;
    }

    public static ChooseRechargePayWayListAdapter_ create(Context context) {
        return new ChooseRechargePayWayListAdapter_(context);
    }
}
