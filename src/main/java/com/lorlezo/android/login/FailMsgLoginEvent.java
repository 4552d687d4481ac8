/*
 * Event carrying a login failure message and an optional code. The one-argument constructor leaves
 * code at its default of 0.
 */
package com.lorlezo.android.login;

//登录失败的返回信息
public class FailMsgLoginEvent {
    private int code;
    private String msg;

    public FailMsgLoginEvent(String msg) {
        this.msg = msg;
    }

    public FailMsgLoginEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
