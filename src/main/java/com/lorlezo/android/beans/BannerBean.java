/*
 * Read-only banner entry with a picture path, a link and a title as strings, filled by
 * deserialization since it has no setters.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String picPath;
    private String link;
    private String title;

    public String getPicPath() {
        return picPath;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
