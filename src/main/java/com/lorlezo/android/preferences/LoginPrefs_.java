/*
 * Exposes typed read accessors over the private "LoginPrefs" preferences file. User name, password
 * and login token are strings that default to empty. Travel and login are flags that default to
 * false. Unlike the location helper, it has no edit() method, so no editor is handed out from
 * here.
 */
package com.lorlezo.android.preferences;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class LoginPrefs_ extends SharedPreferencesHelper {
   
   public LoginPrefs_(Context context) {
       super(context.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE));
   }
   
   public StringPrefField getUserName() {
       return stringField("userName", "");
   }
   
   public StringPrefField getPassWord() {
       return stringField("passWord", "");
   }
   
   public BooleanPrefField isTravel() {
       return booleanField("isTravel", false);
   }
   
   public BooleanPrefField isLogin() {
       return booleanField("isLogin", false);
   }
   
   public StringPrefField getLoginToken() {
       return stringField("loginToken", "");
   }
   
   public static final class LoginPrefsEditor_ extends EditorHelper<LoginPrefsEditor_> {
       /**
        * Built over null preferences and reachable only from this package or subclasses.
        */
       protected LoginPrefsEditor_() {
           super(null);
       }
   }       
}
