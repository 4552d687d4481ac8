/*
 * Factory subclass for the ticket adapter: getInstance_ returns a new instance holding the context
 * on each call, and rebind swaps in another context; init_ does nothing.
 */
package com.lorlezo.android.member;

import android.content.Context;

public final  class MyTicketAdapter_
        extends MyTicketAdapter
{

    private Context context_;

    private MyTicketAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyTicketAdapter_ getInstance_(Context context) {
        return new MyTicketAdapter_(context);
    }

    private void init_() {

    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
