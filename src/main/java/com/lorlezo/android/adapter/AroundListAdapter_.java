/*
 * create returns a new AroundListAdapter_ on every call and keeps the given context.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class AroundListAdapter_
    extends AroundListAdapter
{

    private Context context;

    private AroundListAdapter_(Context context) {
        this.context = context;
        init_();
    }

    public static AroundListAdapter_ create(Context context) {
        return new AroundListAdapter_(context);
    }

    private void init_() {
    }

}
