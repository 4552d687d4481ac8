/*
 * Read-only city name and code pair with no setters, filled by deserialization or reflection.
 */
package com.lorlezo.android.bargain;

import java.io.Serializable;

public class CityBean implements Serializable {
    private String cityName;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
