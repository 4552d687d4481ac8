/*
 * Makes MyWaitingCommentsListAdapter objects only via create; the private constructor stores the
 * context and then runs init_, which does nothing.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyWaitingCommentsListAdapter_
    extends MyWaitingCommentsListAdapter
{

    private Context context_;

    private MyWaitingCommentsListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyWaitingCommentsListAdapter_ create(Context context) {
        return new MyWaitingCommentsListAdapter_(context);
    }

    private void init_() {
    }

}
