/*
 * Read-only list row with an icon id, a second image id, main and sub text, and a notification
 * count kept as a string; the int ids default to 0 when unset.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class FaXianListItemBean implements Serializable {
    private int iconImgId;
    private String text;
    private int newImgId;
    private String subText;
    private String notifyNum;

    public int getIconImgId() {
        return iconImgId;
    }

    public String getText() {
        return text;
    }

    public int getNewImgId() {
        return newImgId;
    }

    public String getSubText() {
        return subText;
    }

    public String getNotifyNum() {
        return notifyNum;
    }
}
