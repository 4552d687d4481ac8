/*
 * One commodity category: code is what WareTypeListAdapter compares against the selection, and
 * text is the label it shows.
 */
package com.lorlezo.android.commodity;

import java.io.Serializable;

public class TypeTableBean implements Serializable {
    private String code;
    private String text;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
