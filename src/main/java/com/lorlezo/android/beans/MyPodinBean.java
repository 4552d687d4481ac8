/*
 * Member profile with settable name, mobile, email, id type, id number and sex. The PM_ getters
 * read the same name, mobile and email fields as the plain getters, so both spellings return one
 * value.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

/** 会员资料 (PM_* 为接口中的字段名) */
public class MyPodinBean implements Serializable {
    private String name;
    private String mobile;
    private String email;
    private String idnumType;
    private String idnumId;
    private String sex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Alias of getMobile, so a value set through setMobile shows up in both.
     */
    public String getPM_MOBILE() {
        return mobile;
    }

    public String getPM_EMAIL() {
        return email;
    }

    public String getPM_NAME() {
        return name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdnumType(String idnumType) {
        this.idnumType = idnumType;
    }

    public void setIdnumId(String idnumId) {
        this.idnumId = idnumId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
