package com.lorlezo.android.tools;

import android.content.Context;

import com.lorlezo.android.preferences.LocationPrefs_;

public final class MyLocationNew_
    extends MyLocationNew
{

    private Context context2;

    private MyLocationNew_(Context context) {
        this.context2 = context;
        initialize();
    }

    private void initialize() {
        prefs = new LocationPrefs_(context2);
        context = context2;
        refreshFixedFlag();
    }

    public static MyLocationNew_ getInstance(Context context) {
        return new MyLocationNew_(context);
    }

    public static MyLocationNew_ getInstance_(Context context) {
        return new MyLocationNew_(context);
    }

}
