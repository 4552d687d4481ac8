/*
 * getInstance_ returns a new AppFunListAdapter_ for the given context on every call and keeps that
 * context in a private field.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class AppFunListAdapter_
    extends AppFunListAdapter
{

    private Context context;

    private AppFunListAdapter_(Context context) {
        this.context = context;
        init_();
    }

    public static AppFunListAdapter_ getInstance_(Context context) {
        return new AppFunListAdapter_(context);
    }

    private void init_() {
    }

}
