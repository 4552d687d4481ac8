/*
 * Carries only a message with no code, set once through the constructor.
 */
package com.lorlezo.android.login;

//找回密码失败的返回信息
public class FailMsgRetrieveEvent {
    private String msg;

    public FailMsgRetrieveEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
