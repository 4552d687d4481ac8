/*
 * Final subclass created only by the static create factory, whose private constructor keeps the
 * Context in context_ and then runs init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class HourCountAdapter_
    extends HourCountAdapter
{

    private Context context_;

    private HourCountAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static HourCountAdapter_ create(Context context) {
        return new HourCountAdapter_(context);
    }

    private void init_() {
    }

}
