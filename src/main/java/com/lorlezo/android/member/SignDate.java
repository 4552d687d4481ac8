/*
 * One day cell of the sign-in list, pairing a display label with a comparison key and a selected
 * flag.
 */
package com.lorlezo.android.member;

/** 签到列表中的一天: date 显示用, sign 为 MM-dd (与 SignBean.getSignOnTime 比较) */
public class SignDate {
    private String date;
    private String sign;
    /**
     * Public and also written through setSelect; there is no getter, so readers use the field.
     */
    public boolean isSelect;

    public SignDate(String date, String sign) {
        this.date = date;
        this.sign = sign;
    }

    public String getDate() {
        return date;
    }

    public String getSign() {
        return sign;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
