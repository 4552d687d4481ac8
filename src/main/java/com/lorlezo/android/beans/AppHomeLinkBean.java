/*
 * Serializable holder for one home link: count, date, description, file path, id, new flag, title
 * and URL, each passed through its getter and setter unchanged.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class AppHomeLinkBean implements Serializable {
    private int CL_COUNT;
    /**
     * The date is kept as text and never parsed, so any format given is returned as is.
     */
    private String CL_DATE;
    private String CL_DESC;
    private String CL_FILE_PATH;
    /**
     * The id is a String, unlike the int count and new flag.
     */
    private String CL_ID;
    /**
     * The new flag is an int, not a boolean, and no range is enforced; it reads 0 until set.
     */
    private int CL_IS_NEW;
    private String CL_TITLE;
    private String CL_URL;

    public int getCL_COUNT() {
        return CL_COUNT;
    }

    public void setCL_COUNT(int CL_COUNT) {
        this.CL_COUNT = CL_COUNT;
    }

    public String getCL_DATE() {
        return CL_DATE;
    }

    public void setCL_DATE(String CL_DATE) {
        this.CL_DATE = CL_DATE;
    }

    public String getCL_DESC() {
        return CL_DESC;
    }

    public void setCL_DESC(String CL_DESC) {
        this.CL_DESC = CL_DESC;
    }

    public String getCL_FILE_PATH() {
        return CL_FILE_PATH;
    }

    public void setCL_FILE_PATH(String CL_FILE_PATH) {
        this.CL_FILE_PATH = CL_FILE_PATH;
    }

    public String getCL_ID() {
        return CL_ID;
    }

    public void setCL_ID(String CL_ID) {
        this.CL_ID = CL_ID;
    }

    public int getCL_IS_NEW() {
        return CL_IS_NEW;
    }

    public void setCL_IS_NEW(int CL_IS_NEW) {
        this.CL_IS_NEW = CL_IS_NEW;
    }

    public String getCL_TITLE() {
        return CL_TITLE;
    }

    public void setCL_TITLE(String CL_TITLE) {
        this.CL_TITLE = CL_TITLE;
    }

    public String getCL_URL() {
        return CL_URL;
    }

    public void setCL_URL(String CL_URL) {
        this.CL_URL = CL_URL;
    }
}
