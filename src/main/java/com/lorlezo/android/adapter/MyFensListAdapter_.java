/*
 * Builds the adapter through create, the only entry point because the constructor is private; it
 * stores the given context and then runs an empty init step.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyFensListAdapter_
    extends MyFensListAdapter
{

    private Context context_;

    private MyFensListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyFensListAdapter_ create(Context context) {
        return new MyFensListAdapter_(context);
    }

    private void init_() {
    }

}
