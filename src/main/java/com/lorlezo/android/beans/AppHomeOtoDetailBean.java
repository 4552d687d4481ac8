/*
 * Serializable element of AppHomeOtoBean's Details list: an int id plus link, link type, picture
 * path and title strings, each stored and returned unchanged.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

/**
 * @description: OTO接口列表项
 */
public class AppHomeOtoDetailBean implements Serializable {
    /**
     * An int, so an unset id reads 0 rather than null.
     */
    private int HOD_HO_ID;
    private String HOD_LINK;
    /**
     * Kept as free text; this class checks it against no set of values and does not relate it to
     * the link.
     */
    private String HOD_LINK_TYPE;
    private String HOD_PIC_PATH;
    private String HOD_TITLE;

    public int getHOD_HO_ID() {
        return HOD_HO_ID;
    }

    public void setHOD_HO_ID(int HOD_HO_ID) {
        this.HOD_HO_ID = HOD_HO_ID;
    }

    public String getHOD_LINK() {
        return HOD_LINK;
    }

    public void setHOD_LINK(String HOD_LINK) {
        this.HOD_LINK = HOD_LINK;
    }

    public String getHOD_LINK_TYPE() {
        return HOD_LINK_TYPE;
    }

    public void setHOD_LINK_TYPE(String HOD_LINK_TYPE) {
        this.HOD_LINK_TYPE = HOD_LINK_TYPE;
    }

    public String getHOD_PIC_PATH() {
        return HOD_PIC_PATH;
    }

    public void setHOD_PIC_PATH(String HOD_PIC_PATH) {
        this.HOD_PIC_PATH = HOD_PIC_PATH;
    }

    public String getHOD_TITLE() {
        return HOD_TITLE;
    }

    public void setHOD_TITLE(String HOD_TITLE) {
        this.HOD_TITLE = HOD_TITLE;
    }
}
