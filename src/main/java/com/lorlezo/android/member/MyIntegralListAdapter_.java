/*
 * Factory subclass for the @EBean adapter: getInstance_ builds a new instance holding the given
 * context, and rebind replaces that context and reruns the empty init_.
 */
package com.lorlezo.android.member;

import android.content.Context;

public final class MyIntegralListAdapter_
        extends MyIntegralListAdapter {

    private Context context_;

    private MyIntegralListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MyIntegralListAdapter_ getInstance_(Context context) {
        return new MyIntegralListAdapter_(context);
    }

    private void init_() {

    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
