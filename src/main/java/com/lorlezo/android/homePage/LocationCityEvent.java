/*
 * Immutable pair of a located city's name and ID; the constructor fixes both values and they are
 * only read afterwards.
 */
package com.lorlezo.android.homePage;

/**
 * 定位得到的城市
 */
public class LocationCityEvent {
    private String cityName;
    private String cityID;

    public LocationCityEvent(String cityName, String cityID) {
        this.cityName = cityName;
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityID() {
        return cityID;
    }
}
