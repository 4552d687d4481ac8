/*
 * Creates MyMedalGridAdapter objects through create, which stores the passed context and then runs
 * an empty init_ step.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyMedalGridAdapter_
    extends MyMedalGridAdapter
{

    private Context context_;

    private MyMedalGridAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyMedalGridAdapter_ create(Context context) {
        return new MyMedalGridAdapter_(context);
    }

    private void init_() {
    }

}
