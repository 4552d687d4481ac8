/*
 * Holds one record of ten String properties, each with a plain getter and setter. No method reads
 * or changes another field, so setters may run in any order, and every field stays null until its
 * setter is called.
 */
package com.lorlezo.android.beans;

public class MyCashApplicationBean
{
    /**
     * Every MW_ value is kept as raw text with no parsing, trimming or format check, so a caller
     * comparing MW_DATE with MW_CONFIRM_DATE or summing MW_MONEY must parse the strings itself and
     * handle null.
     */
    private String MW_DATE;
    private String MW_MOBILE;
    private String MW_MONEY;
    private String MW_ACCOUNT;
    private String MW_WAY;
    private String MW_CONFIRM_DATE;
    private String MW_STATUS;
    private String MW_REMARK;
    private String MW_ID;

    public String getMW_DATE() {
        return MW_DATE;
    }
    public void setMW_DATE(String value) {
        this.MW_DATE = value;
    }

    public String getMW_MOBILE() {
        return MW_MOBILE;
    }
    public void setMW_MOBILE(String value) {
        this.MW_MOBILE = value;
    }

    public String getMW_MONEY() {
        return MW_MONEY;
    }
    public void setMW_MONEY(String value) {
        this.MW_MONEY = value;
    }

    public String getMW_ACCOUNT() {
        return MW_ACCOUNT;
    }
    public void setMW_ACCOUNT(String value) {
        this.MW_ACCOUNT = value;
    }

    public String getMW_WAY() {
        return MW_WAY;
    }
    public void setMW_WAY(String value) {
        this.MW_WAY = value;
    }

    public String getMW_CONFIRM_DATE() {
        return MW_CONFIRM_DATE;
    }
    public void setMW_CONFIRM_DATE(String value) {
        this.MW_CONFIRM_DATE = value;
    }

    public String getMW_STATUS() {
        return MW_STATUS;
    }
    public void setMW_STATUS(String value) {
        this.MW_STATUS = value;
    }

    public String getMW_REMARK() {
        return MW_REMARK;
    }
    public void setMW_REMARK(String value) {
        this.MW_REMARK = value;
    }

    public String getMW_ID() {
        return MW_ID;
    }
    public void setMW_ID(String value) {
        this.MW_ID = value;
    }

    /**
     * MW_ACCOUNT_NAME is declared apart from the others but works the same way: null until set,
     * and returned exactly as stored.
     */
    private String MW_ACCOUNT_NAME;

    public String getMW_ACCOUNT_NAME() {
        return MW_ACCOUNT_NAME;
    }
    public void setMW_ACCOUNT_NAME(String value) {
        this.MW_ACCOUNT_NAME = value;
    }


}
