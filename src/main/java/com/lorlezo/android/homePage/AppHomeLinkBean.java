/*
 * Serializable holder for one home-page link entry: images, display name, target URL, viewType,
 * authorizeType, subtitle and tips. It has only getters and setters; HomeMenuGridAdapter reads
 * image and pageDetailName for each grid cell.
 */
package com.lorlezo.android.homePage;

import java.io.Serializable;

@SuppressWarnings("unused")
public class AppHomeLinkBean implements Serializable {
    private int authorizeType;
    private String backImg;
    private String image;
    private String pageDetailName;
    private String url;
    private int viewType;
    private String subHead;
    private String tips;
    public int getAuthorizeType() {
        return authorizeType;
    }

    public void setAuthorizeType(int authorizeType) {
        this.authorizeType = authorizeType;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    /**
     * A relative path: HomeMenuGridAdapter prefixes it with the Picture_url string resource, and
     * an empty value makes the cell show the default portrait icon instead.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPageDetailName() {
        return pageDetailName;
    }

    public void setPageDetailName(String pageDetailName) {
        this.pageDetailName = pageDetailName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getSubHead() {
        return subHead;
    }

    public void setSubHead(String subHead) {
        this.subHead = subHead;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
