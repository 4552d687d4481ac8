/*
 * Builds MyTicketAdapter instances via create; the private constructor keeps the context and runs
 * an empty init_.
 */
package com.lorlezo.android.adapter;

import android.content.Context;

public final class MyTicketAdapter_
    extends MyTicketAdapter
{

    private Context context_;

    private MyTicketAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyTicketAdapter_ create(Context context) {
        return new MyTicketAdapter_(context);
    }

    private void init_() {
    }

}
