package com.lorlezo.android.login;

import android.content.Context;

import com.lorlezo.android.config.BasicInfo_;

public final class LoginSkippingWay_
    extends LoginSkippingWay
{

    private Context context_;
    private Object rootFragment_;

    private LoginSkippingWay_(Context context) {
        context_ = context;
        init_();
    }

    private LoginSkippingWay_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static LoginSkippingWay_ getInstance_(Context context) {
        return new LoginSkippingWay_(context);
    }

    public static LoginSkippingWay_ getInstance_(Context context, Object rootFragment) {
        return new LoginSkippingWay_(context, rootFragment);
    }

    private void init_() {
        loginState = LoginState_.getInstance_(context_, rootFragment_);
        basicInfo = BasicInfo_.getInstance_(context_, rootFragment_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
