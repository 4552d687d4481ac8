/*
 * Adds no behaviour; build constructs this subclass and returns it typed as MyInfoItemView.
 */
package com.lorlezo.android.views;

import android.content.Context;

public final class MyInfoItemView_ extends MyInfoItemView {

    public MyInfoItemView_(Context context) {
        super(context);
    }

    public static MyInfoItemView build(Context context) {
        return new MyInfoItemView_(context);
    }
}
