package com.lorlezo.android.login;

import android.content.Context;

public final class LoginState_
    extends LoginState
{

    private Context context_;
    private Object rootFragment_;

    private LoginState_(Context context) {
        context_ = context;
        init_();
    }

    private LoginState_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LoginState_ getInstance_(Context context) {
        return new LoginState_(context);
    }

    public static LoginState_ getInstance_(Context context, Object rootFragment) {
        return new LoginState_(context, rootFragment);
    }

    private void init_() {
        loginPrefs = new LoginPref_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
