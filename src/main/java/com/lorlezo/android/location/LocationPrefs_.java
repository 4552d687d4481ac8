/*
 * Reads and writes the location values in the private "LocationPrefs" preferences file. Each
 * reader method pairs a key with the default declared in LocationPrefs. edit() returns an editor
 * over the same SharedPreferences, and its field methods chain puts until apply() writes them
 * together.
 */
package com.lorlezo.android.location;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class LocationPrefs_
    extends SharedPreferencesHelper
{


    /**
     * Binds to one named file, so instances built from any Context of the app share the same
     * stored values.
     */
    public LocationPrefs_(Context context) {
        super(context.getSharedPreferences("LocationPrefs", Context.MODE_PRIVATE));
    }

    public LocationPrefsEditor_ edit() {
        return new LocationPrefsEditor_(getSharedPreferences());
    }

    public StringPrefField longitude() {
        return stringField("longitude", "0");
    }

    public StringPrefField latitude() {
        return stringField("latitude", "0");
    }

    public StringPrefField cityName() {
        return stringField("cityName", "");
    }

    public StringPrefField addrStr() {
        return stringField("addrStr", "");
    }

    /**
     * Each field's put() hands back this editor so writes can chain. The keys must match the
     * reader's keys exactly, or reads fall back to defaults.
     */
    public final static class LocationPrefsEditor_
        extends EditorHelper<LocationPrefsEditor_>
    {


        LocationPrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<LocationPrefsEditor_> longitude() {
            return stringField("longitude");
        }

        public StringPrefEditorField<LocationPrefsEditor_> latitude() {
            return stringField("latitude");
        }

        public StringPrefEditorField<LocationPrefsEditor_> cityName() {
            return stringField("cityName");
        }

        public StringPrefEditorField<LocationPrefsEditor_> addrStr() {
            return stringField("addrStr");
        }

    }

}
