/*
 * Makes MyPassagersListAdapter objects through create, passing the context to a private
 * constructor that stores it and then runs an empty init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyPassagersListAdapter_
    extends MyPassagersListAdapter
{

    private Context context_;

    private MyPassagersListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyPassagersListAdapter_ create(Context context) {
        return new MyPassagersListAdapter_(context);
    }

    private void init_() {
    }

}
