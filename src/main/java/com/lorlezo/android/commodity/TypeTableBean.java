package com.lorlezo.android.commodity;

import java.io.Serializable;

public class TypeTableBean implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }
}
