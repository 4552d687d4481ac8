/*
 * Mutable city record with pinyin, city name, short pinyin, an int type, a city id and princeName.
 * shortPinyin has a getter but no setter, so it is only filled by reflection-based
 * deserialization. type defaults to 0.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class City implements Serializable {
    private String pinyin;
    private String cityName;
    private String shortPinyin;
    private int type;
    private String cityId;
    private String princeName;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getShortPinyin() {
        return shortPinyin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setPrinceName(String princeName) {
        this.princeName = princeName;
    }
}
