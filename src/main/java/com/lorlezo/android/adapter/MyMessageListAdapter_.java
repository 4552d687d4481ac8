/*
 * Makes MyMessageListAdapter objects only through the static create factory; the constructor keeps
 * the context and runs an empty init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyMessageListAdapter_
    extends MyMessageListAdapter
{

    private Context context_;

    private MyMessageListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyMessageListAdapter_ create(Context context) {
        return new MyMessageListAdapter_(context);
    }

    private void init_() {
    }

}
