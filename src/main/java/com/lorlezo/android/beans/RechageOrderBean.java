package com.lorlezo.android.beans;

import java.io.Serializable;

public class RechageOrderBean implements Serializable {
    private boolean success;
    private String data;
    private String reason;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

    public String getReason() {
        return reason;
    }
}
