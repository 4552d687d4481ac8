package com.lorlezo.android.beans;

import java.io.Serializable;

public class MyOrderInfoBean implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
