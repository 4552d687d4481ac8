/*
 * Read-only card order reply with a data string, a reason and a success flag that stays false when
 * the reply omits it.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class ByCardOrderBean implements Serializable {
    private String data;
    private boolean success;
    private String reason;

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }
}
