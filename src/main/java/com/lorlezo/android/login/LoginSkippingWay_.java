/*
 * Creates a new LoginSkippingWay on each getInstance_ call and wires new LoginState and BasicInfo
 * beans built from the same context.
 */
package com.lorlezo.android.login;

import android.content.Context;

import com.lorlezo.android.config.BasicInfo_;

public final class LoginSkippingWay_
    extends LoginSkippingWay
{

    private Context context_;

    private LoginSkippingWay_(Context context) {
        context_ = context;
        init_();
    }

    public static LoginSkippingWay_ getInstance_(Context context) {
        return new LoginSkippingWay_(context);
    }

    private void init_() {
        loginState = LoginState_.getInstance_(context_);
        basicInfo = BasicInfo_.getInstance_(context_);
        context = context_;
    }

    /**
     * Swaps the context and replaces both dependency instances with new ones built for it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
