/*
 * Final subclass of SortListAdapter created through getInstance_. That factory stores the Context
 * in context_ and runs the empty init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class SortListAdapter_
    extends SortListAdapter
{

    private Context context_;

    private SortListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SortListAdapter_ getInstance_(Context context) {
        return new SortListAdapter_(context);
    }

    private void init_() {
    }

}
