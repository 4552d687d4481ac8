/*
 * Creates SignInListAdapter objects bound to a context. getInstance_ returns a new object on each
 * call, and init_ copies the held context into the inherited field, both at creation and in
 * rebind.
 */
package com.lorlezo.android.member;

import android.content.Context;

public final class SignInListAdapter_
    extends SignInListAdapter
{

    private Context context_;

    private SignInListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SignInListAdapter_ getInstance_(Context context) {
        return new SignInListAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
