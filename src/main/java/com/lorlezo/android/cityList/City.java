/*
 * Serializable city record read through getters; only type and text can be changed after creation,
 * while id, description, hot-district flag, first letter and spelling stay as filled.
 */
package com.lorlezo.android.cityList;

import java.io.Serializable;

public class City implements Serializable {
    private String description;
    private String id;
    private int type;
    private String text;
    private int hotDistrict;
    /**
     * Boxed Character, so it is null when no first letter was set.
     */
    private Character firstLetter;
    private String spelling;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getHotDistrict() {
        return hotDistrict;
    }

    public Character getFirstLetter() {
        return firstLetter;
    }

    public String getSpelling() {
        return spelling;
    }
}
