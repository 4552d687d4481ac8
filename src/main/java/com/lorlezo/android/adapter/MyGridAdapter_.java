/*
 * getInstance_ returns a new adapter and does not pass the context on.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyGridAdapter_ extends MyGridAdapter {

    public static MyGridAdapter_ getInstance_(Context context) {
        return new MyGridAdapter_();
    }
}
