/*
 * Serializable group record with an int id, more-link, title and city strings, and a list of
 * AppHomeOtoDetailBean entries, each set and read through plain accessors.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.List;

/**
 * @description: OTO接口
 */
public class AppHomeOtoBean implements Serializable {
    private int HO_ID;
    private String HO_MORE_LINK;
    private String HO_TITLE;
    private String HO_CITY;
    /**
     * The getter hands back the stored list itself, so changes made through it are seen here; it
     * is null until setDetails runs.
     */
    private List<AppHomeOtoDetailBean> Details;

    public int getHO_ID() {
        return HO_ID;
    }

    public void setHO_ID(int HO_ID) {
        this.HO_ID = HO_ID;
    }

    public String getHO_MORE_LINK() {
        return HO_MORE_LINK;
    }

    public void setHO_MORE_LINK(String HO_MORE_LINK) {
        this.HO_MORE_LINK = HO_MORE_LINK;
    }

    public String getHO_TITLE() {
        return HO_TITLE;
    }

    public void setHO_TITLE(String HO_TITLE) {
        this.HO_TITLE = HO_TITLE;
    }

    public String getHO_CITY() {
        return HO_CITY;
    }

    public void setHO_CITY(String HO_CITY) {
        this.HO_CITY = HO_CITY;
    }

    public List<AppHomeOtoDetailBean> getDetails() {
        return Details;
    }

    public void setDetails(List<AppHomeOtoDetailBean> details) {
        Details = details;
    }
}
