/*
 * Wraps the private "LocationPrefs" SharedPreferences file in typed accessors for four string
 * entries: longitude, latitude, city name and address. Readers call a get method to obtain a field
 * bound to a key and a default value. Writers call edit() and chain the put methods on the
 * returned editor. Each put method names the same key string as its getter, so the two sides must
 * be kept in step.
 */
package com.lorlezo.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class LocationPrefs_ extends SharedPreferencesHelper {
   
   /**
    * The file is opened in MODE_PRIVATE, and every instance of this helper works over the same
    * named file.
    */
   public LocationPrefs_(Context context) {
       super(context.getSharedPreferences("LocationPrefs", Context.MODE_PRIVATE));
   }
   
   /**
    * Each call builds a new editor over the same preferences file.
    */
   public LocationPrefsEditor_ edit() {
       return new LocationPrefsEditor_(getSharedPreferences());
   }
   
   /**
    * Coordinates are kept as strings, and "0" is returned when the key was never written, so a
    * stored 0 cannot be told apart from an unset value.
    */
   public StringPrefField getLongitude() {
       return stringField("longitude", "0");
   }
   
   public StringPrefField getLatitude() {
       return stringField("latitude", "0");
   }
   
   /**
    * Empty string is returned when no city has been stored.
    */
   public StringPrefField getCityName() {
       return stringField("cityName", "");
   }
   
   public StringPrefField getAddrStr() {
       return stringField("addrStr", "");
   }
   
   /**
    * Writer side: its key strings must match the getters above, or a write lands under a key that
    * no getter reads.
    */
   public static final class LocationPrefsEditor_ extends EditorHelper<LocationPrefsEditor_> {
       /**
        * Package-private, so callers outside this package get an editor only through edit().
        */
       LocationPrefsEditor_(SharedPreferences sharedPreferences) {
           super(sharedPreferences);
       }
       
       public StringPrefEditorField<LocationPrefsEditor_> putLongitude() {
           return stringField("longitude");
       }
       
       public StringPrefEditorField<LocationPrefsEditor_> putLatitude() {
           return stringField("latitude");
       }
       
       public StringPrefEditorField<LocationPrefsEditor_> putCityName() {
           return stringField("cityName");
       }
       
       public StringPrefEditorField<LocationPrefsEditor_> putAddrStr() {
           return stringField("addrStr");
       }
   }       
}
