/*
 * Contract for an area entry exposing text, region and area ids, and settable full and short
 * pinyin.
 */
package com.lorlezo.android.beans;

public interface AreaInterface {
    public String getText();

    public void setPinyin(String pinyin);

    public void setShortPinyin(String Shortpinyin);

    public String getPinyin();

    public String getShortPinyin();

    public String getRegionID();

    public String getAreaID();

}
