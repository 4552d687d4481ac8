/*
 * Serializable record of one sign-in entry: id, card id, sign-in time, points earned as a string,
 * and user name.
 */
package com.lorlezo.android.member;

import java.io.Serializable;

public class SignBean implements Serializable{
    private int id;
    private String pmsCardId;
    /**
     * Kept whole; only the getter trims it.
     */
    private String signOnTime;
    private String signPoint;
    private String userName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPmsCardId() {
        return pmsCardId;
    }

    public void setPmsCardId(String pmsCardId) {
        this.pmsCardId = pmsCardId;
    }

    public String getSignOnTime() {
        // Returns characters 5 to 9, so a value shaped like yyyy-MM-ddTHH:mm yields MM-dd; a null
        // value or one shorter than ten characters throws.
        return signOnTime.substring(5, 10);
    }

    public void setSignOnTime(String signOnTime) {
        this.signOnTime = signOnTime;
    }

    public String getSignPoint() {
        return signPoint;
    }

    public void setSignPoint(String signPoint) {
        this.signPoint = signPoint;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
