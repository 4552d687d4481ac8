/*
 * Subclass that keeps a Context for the adapter. getInstance_ returns a new instance on each call,
 * and rebind replaces the stored Context.
 */
package com.lorlezo.android.submitOrder;

import android.content.Context;

public final class WeekPricesListAdapter_
        extends WeekPricesListAdapter {

    private Context context_;

    private WeekPricesListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static WeekPricesListAdapter_ getInstance_(Context context) {
        return new WeekPricesListAdapter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
