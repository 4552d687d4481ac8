/*
 * Holds four PSM_ String values with paired accessors; every value is null until set and is stored
 * without checks.
 */
package com.lorlezo.android.beans;

public class MyMessageBean
{
    private String PSM_ID;
    private String PSM_TITLE;
    /**
     * PSM_IS_XM is text rather than a boolean, so any test on it is a string comparison made by
     * the caller.
     */
    private String PSM_IS_XM;
    private String PSM_CREATE_DATE;

    public String getPSM_ID() {
        return PSM_ID;
    }
    public void setPSM_ID(String value) {
        this.PSM_ID = value;
    }

    public String getPSM_TITLE() {
        return PSM_TITLE;
    }
    public void setPSM_TITLE(String value) {
        this.PSM_TITLE = value;
    }

    public String getPSM_IS_XM() {
        return PSM_IS_XM;
    }
    public void setPSM_IS_XM(String value) {
        this.PSM_IS_XM = value;
    }

    public String getPSM_CREATE_DATE() {
        return PSM_CREATE_DATE;
    }
    public void setPSM_CREATE_DATE(String value) {
        this.PSM_CREATE_DATE = value;
    }
}
