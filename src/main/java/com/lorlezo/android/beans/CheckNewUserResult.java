/*
 * Result of a new-user check with an int code and a message; the code reads 0 and the message null
 * until their setters run.
 */
package com.lorlezo.android.beans;

public class CheckNewUserResult {


    /**
     * RetCode : 0
     * RetMsg : 成功
     */

    private int RetCode;
    private String RetMsg;

    public int getRetCode() {
        return RetCode;
    }

    public void setRetCode(int retCode) {
        RetCode = retCode;
    }

    public String getRetMsg() {
        return RetMsg;
    }

    public void setRetMsg(String retMsg) {
        RetMsg = retMsg;
    }
}
