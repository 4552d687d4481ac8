package com.lorlezo.android.member;

import android.content.Context;

public final class MyIntegralListAdapter_
        extends MyIntegralListAdapter {

    private Context context_;
    private Object rootFragment_;

    private MyIntegralListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private MyIntegralListAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static MyIntegralListAdapter_ getInstance_(Context context) {
        return new MyIntegralListAdapter_(context);
    }

    public static MyIntegralListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new MyIntegralListAdapter_(context, rootFragment);
    }

    private void init_() {

    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
