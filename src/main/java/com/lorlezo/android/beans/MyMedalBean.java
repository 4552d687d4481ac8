/*
 * Carries one item's SM_ text fields plus a HasGet flag, and implements Serializable so an
 * instance can be written by Java serialization; each getter returns exactly what its setter
 * stored.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class MyMedalBean implements Serializable
{
    /**
     * HasGet is a primitive boolean, so it reads false until setHasGet(true) is called, while the
     * String fields read null.
     */
    private boolean HasGet;

    public boolean isHasGet() {
        return HasGet;
    }

    public void setHasGet(boolean hasGet) {
        HasGet = hasGet;
    }

    private String SM_NO;
    private String SM_TITLE;
    private String SM_DESC;
    private String SM_PIC_PATH;
    /**
     * SM_PIC_PATH2 is a separate value; nothing here falls back from one path to the other when
     * either is null.
     */
    private String SM_PIC_PATH2;

    public String getSM_NO() {
        return SM_NO;
    }
    public void setSM_NO(String value) {
        this.SM_NO = value;
    }

    public String getSM_TITLE() {
        return SM_TITLE;
    }
    public void setSM_TITLE(String value) {
        this.SM_TITLE = value;
    }

    public String getSM_DESC() {
        return SM_DESC;
    }
    public void setSM_DESC(String value) {
        this.SM_DESC = value;
    }

    public String getSM_PIC_PATH() {
        return SM_PIC_PATH;
    }
    public void setSM_PIC_PATH(String value) {
        this.SM_PIC_PATH = value;
    }

    public String getSM_PIC_PATH2() {
        return SM_PIC_PATH2;
    }
    public void setSM_PIC_PATH2(String value) {
        this.SM_PIC_PATH2 = value;
    }

}
