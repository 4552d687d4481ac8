/*
 * Creates MyMoreSettingListAdapter objects through getInstance_, which passes the context to a
 * private constructor that stores it and runs an empty init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyMoreSettingListAdapter_
    extends MyMoreSettingListAdapter
{

    private Context context_;

    private MyMoreSettingListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyMoreSettingListAdapter_ getInstance_(Context context) {
        return new MyMoreSettingListAdapter_(context);
    }

    private void init_() {
    }

}
