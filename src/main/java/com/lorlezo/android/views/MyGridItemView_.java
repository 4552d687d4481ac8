/*
 * Adds no behaviour; build constructs this subclass and returns it typed as MyGridItemView.
 */
package com.lorlezo.android.views;

import android.content.Context;

public final class MyGridItemView_ extends MyGridItemView {

    public MyGridItemView_(Context context) {
        super(context);
    }

    public static MyGridItemView build(Context context) {
        return new MyGridItemView_(context);
    }
}
