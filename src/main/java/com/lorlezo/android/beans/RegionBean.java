/*
 * Region item behind AreaInterface. getText shows the region name, and the caller sets the pinyin
 * fields. getRegionID carries the id while getAreaID always returns null, the reverse of AreaBean.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

/** 行政区 */
public class RegionBean implements AreaInterface, Serializable {
    private String regionID;
    private String regionName;
    private String pinyin;
    private String shortPinyin;

    public void setRegionID(String regionID) {
        this.regionID = regionID;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public String getText() {
        return regionName;
    }

    @Override
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public void setShortPinyin(String shortPinyin) {
        this.shortPinyin = shortPinyin;
    }

    @Override
    public String getPinyin() {
        return pinyin;
    }

    @Override
    public String getShortPinyin() {
        return shortPinyin;
    }

    @Override
    public String getRegionID() {
        return regionID;
    }

    /**
     * A non-null getAreaID therefore never comes from this class.
     */
    @Override
    public String getAreaID() {
        return null;
    }
}
