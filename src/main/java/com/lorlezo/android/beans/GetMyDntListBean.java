/*
 * Mutable list item with a title and a last post time, both plain strings that are never parsed or
 * checked here.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class GetMyDntListBean implements Serializable {
    private String title;
    private String lastPostTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLastPostTime() {
        return lastPostTime;
    }

    public void setLastPostTime(String lastPostTime) {
        this.lastPostTime = lastPostTime;
    }
}
