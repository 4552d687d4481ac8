/*
 * Mutable, serializable row model for a settings-style list, holding an image resource id, a title
 * and a count.
 */
package com.lorlezo.android.myInfo;

import java.io.Serializable;

public class MoreListItemBean implements Serializable {
    /**
     * Both int fields read as 0 until set.
     */
    private int imgId;
    private String title;
    private int num;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
