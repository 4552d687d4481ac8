/*
 * Pairs a success flag with a message string; the constructor's second argument becomes msg, and
 * setmIsSuccess and setMsg can overwrite either value afterwards.
 */
package com.lorlezo.android.otto;

public class UpdateCompleOrdersList {
    private boolean success;
    private String msg;
    public UpdateCompleOrdersList(boolean success,String message) {
        this.success=success;
        this.msg =message;
    }

    public void setmIsSuccess(boolean mIsSuccess) {
        this.success = mIsSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
