/*
 * Declares the stored location fields: longitude and latitude as decimal strings defaulting to
 * "0", and city name and address defaulting to empty.
 */
package com.lorlezo.android.location;

import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface LocationPrefs {
    //经度
    @DefaultString("0")
    String longitude();

    //纬度
    @DefaultString("0")
    String latitude();

    //城市名
    @DefaultString("")
    String cityName();

    //具体地址
    @DefaultString("")
    String addrStr();
}
