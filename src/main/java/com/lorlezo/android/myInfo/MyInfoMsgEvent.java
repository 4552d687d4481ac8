/*
 * Immutable message holding a numeric code and its text, both fixed by the constructor.
 */
package com.lorlezo.android.myInfo;

//我的页面提示框信息
public class MyInfoMsgEvent {
    private int code;
    private String msg;

    public MyInfoMsgEvent(int code, String msg) {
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
