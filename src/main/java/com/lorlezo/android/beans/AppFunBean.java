/*
 * Serializable pair of a value string and a display text string, stored and returned as given with
 * no checks.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class AppFunBean implements Serializable {
    private String Value;
    private String Text;

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }
}
