/*
 * Carries the server error code and message of a failed order submission; both are set once in the
 * constructor and only read afterwards.
 */
package com.lorlezo.android.submitOrder;

/**
 * 提交订单失败：code 为服务端的错误码，msg 为提示
 */
public class SubmitOrderEvent {
    private int code;
    private String msg;

    public SubmitOrderEvent(int code, String msg) {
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
