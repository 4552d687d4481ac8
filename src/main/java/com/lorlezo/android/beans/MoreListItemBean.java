/*
 * List row with an image id, text and subtext, all settable. messageCount has only a getter, so it
 * stays 0 unless deserialization or reflection fills it.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class MoreListItemBean implements Serializable {
    private int imgId;
    private String text;
    private String subText;
    private int messageCount;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public int getMessageCount() {
        return messageCount;
    }
}
