/*
 * Creates ArriveListAdapter instances through getInstance_ and holds the given Context. rebind
 * swaps that Context later, and both paths then run init_.
 */
package com.lorlezo.android.hourRoom;

import android.content.Context;

public final class ArriveListAdapter_ extends ArriveListAdapter {
    private Context context_;

    private ArriveListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ArriveListAdapter_ getInstance_(Context context) {
        return new ArriveListAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {

    }
}
