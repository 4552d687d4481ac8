package com.lorlezo.android.member;

import android.content.Context;

public final  class MyTicketAdapter_
        extends MyTicketAdapter
{

    private Context context_;
    private Object rootFragment_;

    private MyTicketAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private MyTicketAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static MyTicketAdapter_ getInstance_(Context context) {
        return new MyTicketAdapter_(context);
    }

    public static MyTicketAdapter_ getInstance_(Context context, Object rootFragment) {
        return new MyTicketAdapter_(context, rootFragment);
    }

    private void init_() {

    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
