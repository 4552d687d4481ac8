/*
 * Creates a new LoginState on each getInstance_ call and gives it a LoginPref_ built from the
 * supplied context. rebind() swaps the context and rebuilds that preferences object.
 */
package com.lorlezo.android.login;

import android.content.Context;

public final class LoginState_
    extends LoginState
{

    private Context context_;

    private LoginState_(Context context) {
        context_ = context;
        init_();
    }

    public static LoginState_ getInstance_(Context context) {
        return new LoginState_(context);
    }

    private void init_() {
        loginPrefs = new LoginPref_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
