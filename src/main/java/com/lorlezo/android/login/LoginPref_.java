/*
 * Reads and writes login values in the private "LoginPref" preferences file. Reader methods pair
 * each key with the default declared in LoginPref. edit() returns an editor over the same
 * SharedPreferences whose string and boolean field methods chain puts until the editor is applied.
 * Values are stored exactly as given; LoginState does the encryption of mobile and token.
 */
package com.lorlezo.android.login;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class LoginPref_
    extends SharedPreferencesHelper
{


    public LoginPref_(Context context) {
        super(context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE));
    }

    public LoginPrefEditor_ edit() {
        return new LoginPrefEditor_(getSharedPreferences());
    }

    public StringPrefField guestId() {
        return stringField("guestId", "");
    }

    public StringPrefField mobile() {
        return stringField("mobile", "");
    }

    public StringPrefField token() {
        return stringField("token", "");
    }

    public StringPrefField uriShuID() {
        return stringField("uriShuID", "");
    }

    /**
     * Defaults to true, so a fresh install reports a first run until something writes false.
     */
    public BooleanPrefField isFirst() {
        return booleanField("isFirst", true);
    }

    /**
     * Defaults to false, so cleared or missing data reads as logged out.
     */
    public BooleanPrefField isLogin() {
        return booleanField("isLogin", false);
    }

    /**
     * Editor keys must match the reader keys exactly; otherwise written values are never read back
     * and the readers see defaults.
     */
    public final static class LoginPrefEditor_
        extends EditorHelper<LoginPrefEditor_>
    {


        LoginPrefEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<LoginPrefEditor_> guestId() {
            return stringField("guestId");
        }

        public StringPrefEditorField<LoginPrefEditor_> mobile() {
            return stringField("mobile");
        }

        public StringPrefEditorField<LoginPrefEditor_> token() {
            return stringField("token");
        }

        public StringPrefEditorField<LoginPrefEditor_> uriShuID() {
            return stringField("uriShuID");
        }

        public BooleanPrefEditorField<LoginPrefEditor_> isFirst() {
            return booleanField("isFirst");
        }

        public BooleanPrefEditorField<LoginPrefEditor_> isLogin() {
            return booleanField("isLogin");
        }

    }

}
