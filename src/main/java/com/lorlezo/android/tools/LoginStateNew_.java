/*
 * Factory subclass that puts a Context-backed LoginPrefs_ into the inherited prefs field during
 * construction. getInstance and getInstance_ behave alike, each returning a new instance.
 */
package com.lorlezo.android.tools;

import android.content.Context;

import com.lorlezo.android.preferences.LoginPrefs_;

public final class LoginStateNew_
    extends LoginStateNew
{

    private Context context;

    private LoginStateNew_(Context context) {
        this.context = context;
        initPrefs();
    }

    private void initPrefs() {
        prefs = new LoginPrefs_(context);
    }

    public static LoginStateNew_ getInstance(Context context) {
        return new LoginStateNew_(context);
    }

    public static LoginStateNew_ getInstance_(Context context) {
        return new LoginStateNew_(context);
    }

}
