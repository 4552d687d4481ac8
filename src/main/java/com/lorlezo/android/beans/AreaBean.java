/*
 * Area item behind AreaInterface. getText shows the area name, and the caller sets the pinyin and
 * short pinyin. Only getAreaID carries an id, while getRegionID always returns null, the reverse
 * of RegionBean.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

/** 商圈 */
public class AreaBean implements AreaInterface, Serializable {
    private String areaID;
    private String areaName;
    private String pinyin;
    private String shortPinyin;

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String getText() {
        return areaName;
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
        return null;
    }

    @Override
    public String getAreaID() {
        return areaID;
    }
}
