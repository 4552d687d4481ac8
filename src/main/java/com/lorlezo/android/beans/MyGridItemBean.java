/*
 * Grid cell model with an int image id and a text string, both set through setters that apply no
 * checks.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class MyGridItemBean implements Serializable {
    private int imgId;
    private String text;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
