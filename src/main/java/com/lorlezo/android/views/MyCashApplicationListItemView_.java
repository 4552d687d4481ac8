/*
 * Final subclass with no added behaviour; its static build creates an instance and returns it as
 * the base row type.
 */
package com.lorlezo.android.views;

import android.content.Context;

public final class MyCashApplicationListItemView_ extends MyCashApplicationListItemView {

    public MyCashApplicationListItemView_(Context context) {
        super(context);
    }

    public static MyCashApplicationListItemView build(Context context) {
        return new MyCashApplicationListItemView_(context);
    }
}
