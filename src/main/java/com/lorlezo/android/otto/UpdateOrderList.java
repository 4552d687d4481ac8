/*
 * Pairs a success flag with a message string; the constructor's message argument is stored as msg,
 * and both are read-only.
 */
package com.lorlezo.android.otto;

public class UpdateOrderList {
    private boolean success;
    private String msg;
    public UpdateOrderList(boolean success,String message) {
        this.success=success;
        this.msg =message;
    }
    public boolean isSuccess() {
        return success;
    }
    public String getMsg() {
        return msg;
    }


}
