/*
 * Creates the adapter only through create, since the constructor is private; create stores the
 * given context and runs an init step that does nothing.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyMoneyListAdapter_
    extends MyMoneyListAdapter
{

    private Context context_;

    private MyMoneyListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyMoneyListAdapter_ create(Context context) {
        return new MyMoneyListAdapter_(context);
    }

    private void init_() {
    }

}
