/*
 * getInstance_ returns a new AppSnsReplaySearchAdapter_ on every call and stores the given
 * context.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class AppSnsReplaySearchAdapter_
    extends AppSnsReplaySearchAdapter
{

    private Context context;

    private AppSnsReplaySearchAdapter_(Context context) {
        this.context = context;
        init_();
    }

    public static AppSnsReplaySearchAdapter_ getInstance_(Context context) {
        return new AppSnsReplaySearchAdapter_(context);
    }

    private void init_() {
    }

}
