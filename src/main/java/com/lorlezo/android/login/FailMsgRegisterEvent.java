/*
 * Event carrying a registration failure code and message, both set only through its single
 * constructor.
 */
package com.lorlezo.android.login;

//注册失败的返回信息
public class FailMsgRegisterEvent {
    private int code;
    private String msg;

    public FailMsgRegisterEvent(int code, String msg) {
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
