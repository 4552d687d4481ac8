/*
 * Read-only key and value string pair, filled by deserialization.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class GlobalParamsBean implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
