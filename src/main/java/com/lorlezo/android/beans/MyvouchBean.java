/*
 * Holds one entry's PV_ String values and a Count, exposed through matching getters and setters,
 * and is Serializable; no field is derived or validated.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class MyvouchBean implements Serializable
{
    /**
     * PV_MONEY and PV_USE_LIMIT are text, so comparing a limit with an amount needs parsing by the
     * caller, and either may be null.
     */
    private String PV_MONEY;
    private String PV_NO;
    private String PV_TYPE;
    private String PV_USE_LIMIT;
    /**
     * PV_START_DATE, PV_END_DATE and PV_AVAILABLE are stored independently; the class never works
     * out availability from the dates.
     */
    private String PV_START_DATE;
    private String PV_END_DATE;
    private String PV_AVAILABLE;
    private String Count;

    public String getPV_MONEY() {
        return PV_MONEY;
    }
    public void setPV_MONEY(String value) {
        this.PV_MONEY = value;
    }

    public String getPV_NO() {
        return PV_NO;
    }
    public void setPV_NO(String value) {
        this.PV_NO = value;
    }

    public String getPV_TYPE() {
        return PV_TYPE;
    }
    public void setPV_TYPE(String value) {
        this.PV_TYPE = value;
    }

    public String getPV_USE_LIMIT() {
        return PV_USE_LIMIT;
    }
    public void setPV_USE_LIMIT(String value) {
        this.PV_USE_LIMIT = value;
    }

    public String getPV_START_DATE() {
        return PV_START_DATE;
    }
    public void setPV_START_DATE(String value) {
        this.PV_START_DATE = value;
    }

    public String getPV_END_DATE() {
        return PV_END_DATE;
    }
    public void setPV_END_DATE(String value) {
        this.PV_END_DATE = value;
    }

    public String getPV_AVAILABLE() {
        return PV_AVAILABLE;
    }
    public void setPV_AVAILABLE(String value) {
        this.PV_AVAILABLE = value;
    }

    public String getCount() {
        return Count;
    }
    public void setCount(String value) {
        this.Count = value;
    }

    /**
     * PV_REMARK is declared beside its accessors rather than with the other fields and, like them,
     * is null until set.
     */
    private String PV_REMARK;
    public String getPV_REMARK() {
        return PV_REMARK;
    }
    public void setPV_REMARK(String value) {
        this.PV_REMARK = value;
    }
}
