/*
 * Declares the stored login fields. Guest id, mobile, token and uriShuID default to empty, isFirst
 * defaults to true and isLogin to false. LoginState writes mobile and token encrypted.
 */
package com.lorlezo.android.login;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface LoginPref {

    @DefaultString("")
    String guestId();

    @DefaultString("")
    String mobile();

    @DefaultString("")
    String token();

    @DefaultString("")
    String uriShuID();

    @DefaultBoolean(true)
    boolean isFirst();

    @DefaultBoolean(false)
    boolean isLogin();
}
