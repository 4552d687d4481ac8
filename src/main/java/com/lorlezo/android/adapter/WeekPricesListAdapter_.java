/*
 * Final subclass of WeekPricesListAdapter made through create. The constructor keeps the Context
 * in context_ and calls init_, which has an empty body.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class WeekPricesListAdapter_
    extends WeekPricesListAdapter
{

    private Context context_;

    private WeekPricesListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static WeekPricesListAdapter_ create(Context context) {
        return new WeekPricesListAdapter_(context);
    }

    private void init_() {
    }

}
