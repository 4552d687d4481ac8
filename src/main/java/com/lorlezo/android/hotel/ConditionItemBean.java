/*
 * Mutable holder for a condition entry's display text, id and code. It is Serializable so
 * instances can travel in an Intent or Bundle extra.
 */
package com.lorlezo.android.hotel;

import java.io.Serializable;

public class ConditionItemBean implements Serializable {
    private String text;
    private String id;
    private String code;

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }
}
