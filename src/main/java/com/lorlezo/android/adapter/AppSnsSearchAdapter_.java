/*
 * Supplies fresh AppSnsSearchAdapter_ instances that keep the given context.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class AppSnsSearchAdapter_
    extends AppSnsSearchAdapter
{

    private Context context;

    private AppSnsSearchAdapter_(Context context) {
        this.context = context;
        init_();
    }

    public static AppSnsSearchAdapter_ getInstance_(Context context) {
        return new AppSnsSearchAdapter_(context);
    }
    /**
     * An alias of getInstance_, so both return a new instance on each call.
     */
    public static AppSnsSearchAdapter_ create(Context context) { return getInstance_(context); }

    private void init_() {
    }

}
