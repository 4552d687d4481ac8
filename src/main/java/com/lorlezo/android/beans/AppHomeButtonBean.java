/*
 * Serializable holder for one home button: color, title, info, link type, picture path and four
 * parameter strings, an int id and a boolean first flag. Each setter stores its argument unchanged
 * and each getter returns it, so unset strings stay null, HB_ID reads 0 and IS_FIRST reads false.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

/**
 * @description: 云接口爆款推荐(HotRecommended)
 */
public class AppHomeButtonBean implements Serializable {

    private String HB_COLOR;
    private String HB_TITLE;
    private String HB_INFO;
    private int HB_ID;
    /**
     * Link type and the four parameters are independent strings; nothing in the class ties a
     * parameter to a link type or requires any to be set.
     */
    private String HB_LINK_TYPE;
    private String HB_PARAM1;
    private String HB_PARAM2;
    private String HB_PARAM3;
    private String HB_PARAM4;
    private String HB_PIC_PATH;
    private boolean IS_FIRST;

    public String getHB_TITLE() {
        return HB_TITLE;
    }

    public void setHB_TITLE(String HB_TITLE) {
        this.HB_TITLE = HB_TITLE;
    }

    public String getHB_PIC_PATH() {
        return HB_PIC_PATH;
    }

    public void setHB_PIC_PATH(String HB_PIC_PATH) {
        this.HB_PIC_PATH = HB_PIC_PATH;
    }

    public String getHB_PARAM4() {
        return HB_PARAM4;
    }

    public void setHB_PARAM4(String HB_PARAM4) {
        this.HB_PARAM4 = HB_PARAM4;
    }

    public String getHB_PARAM3() {
        return HB_PARAM3;
    }

    public void setHB_PARAM3(String HB_PARAM3) {
        this.HB_PARAM3 = HB_PARAM3;
    }

    public String getHB_PARAM2() {
        return HB_PARAM2;
    }

    public void setHB_PARAM2(String HB_PARAM2) {
        this.HB_PARAM2 = HB_PARAM2;
    }

    public String getHB_PARAM1() {
        return HB_PARAM1;
    }

    public void setHB_PARAM1(String HB_PARAM1) {
        this.HB_PARAM1 = HB_PARAM1;
    }

    public String getHB_LINK_TYPE() {
        return HB_LINK_TYPE;
    }

    public void setHB_LINK_TYPE(String HB_LINK_TYPE) {
        this.HB_LINK_TYPE = HB_LINK_TYPE;
    }

    public int getHB_ID() {
        return HB_ID;
    }

    public void setHB_ID(int HB_ID) {
        this.HB_ID = HB_ID;
    }

    public String getHB_COLOR() {
        return HB_COLOR;
    }

    public void setHB_COLOR(String HB_COLOR) {
        this.HB_COLOR = HB_COLOR;
    }

    public String getHB_INFO() {
        return HB_INFO;
    }

    public void setHB_INFO(String HB_INFO) {
        this.HB_INFO = HB_INFO;
    }

    /**
     * The getter is named IS_FIRST with no is or get prefix, so JavaBeans-style introspection,
     * which matches accessors by those prefixes, will not pair it with setIS_FIRST.
     */
    public boolean IS_FIRST() {
        return IS_FIRST;
    }

    public void setIS_FIRST(boolean IS_FIRST) {
        this.IS_FIRST = IS_FIRST;
    }

}
