/*
 * Final subclass with no added behaviour; build returns a new instance typed as
 * MyIntegralListItemView.
 */
package com.lorlezo.android.views;

import android.content.Context;

public final class MyIntegralListItemView_ extends MyIntegralListItemView {

    public MyIntegralListItemView_(Context context) {
        super(context);
    }

    public static MyIntegralListItemView build(Context context) {
        return new MyIntegralListItemView_(context);
    }
}
