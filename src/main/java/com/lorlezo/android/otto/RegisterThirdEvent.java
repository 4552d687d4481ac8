/*
 * Holds a way string and a userId string, both assigned once in the constructor and only read
 * afterwards.
 */
package com.lorlezo.android.otto;

public class RegisterThirdEvent {

    private String way;
    private String userId;

    public RegisterThirdEvent(String way,String userId){
        this.way = way;
        this.userId = userId;
    }

    public String getWay() {
        return way;
    }

    public String getUserId() {
        return userId;
    }
}
