/*
 * Binds the private "ShowChangeCityPrefs" preferences file to the helper base class but declares
 * no fields of its own.
 */
package com.lorlezo.android.preferences;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class ShowChangeCityPrefs_ extends SharedPreferencesHelper {
   
   public ShowChangeCityPrefs_(Context context) {
       super(context.getSharedPreferences("ShowChangeCityPrefs", Context.MODE_PRIVATE));
   }
   
   public static final class ShowChangeCityPrefsEditor_ extends EditorHelper<ShowChangeCityPrefsEditor_> {
       /**
        * Built over null preferences and reachable only from this package or subclasses.
        */
       protected ShowChangeCityPrefsEditor_() {
           super(null);
       }
   }       
}
