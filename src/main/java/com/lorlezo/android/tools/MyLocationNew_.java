/*
 * Factory subclass that fills the inherited prefs and context fields from the given Context, then
 * computes isLocationFixed from the stored prefs. That order is required because refreshFixedFlag
 * reads prefs. Each getInstance call returns a new instance.
 */
package com.lorlezo.android.tools;

import android.content.Context;

import com.lorlezo.android.preferences.LocationPrefs_;

public final class MyLocationNew_
    extends MyLocationNew
{

    private Context context_;

    private MyLocationNew_(Context context) {
        this.context_ = context;
        initialize();
    }

    private void initialize() {
        prefs = new LocationPrefs_(context_);
        context = context_;
        refreshFixedFlag();
    }

    public static MyLocationNew_ getInstance(Context context) {
        return new MyLocationNew_(context);
    }

    public static MyLocationNew_ getInstance_(Context context) {
        return new MyLocationNew_(context);
    }

}
