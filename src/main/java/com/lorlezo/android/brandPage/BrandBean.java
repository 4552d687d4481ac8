/*
 * A Serializable holder for one brand's display data. Gson fills it from BrandGroupList.json by
 * matching JSON keys to field names, so renaming a field changes which key is read.
 * BrandPageFragment reads the images, the name, the texts, the button flag and brandValue. The
 * brand activities use the name as the header title. Being Serializable lets the bean be passed in
 * a fragment's argument Bundle.
 */
package com.lorlezo.android.brandPage;

import java.io.Serializable;

public class BrandBean implements Serializable{
    private String headerImage;//标题图片
    private String brandTitle;//品牌标题
    private String adImage;//大图
    private String circleHeadImage;//圆形头像
    private String brandName;//品牌名称
    private String brandDetailTitle;//详情标题
    private String detailText;//详情文字
    private String introduceText;//简介文字
    /**
     * Stays false when the JSON omits the key. BrandPageFragment passes its inverse to
     * ViewUtils.setGone for the booking button.
     */
    private boolean showButton;//是否显示按钮

    /**
     * Passed as the brand extra when the booking button opens the hotel list.
     */
    private String brandValue;

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getBrandTitle() {
        return brandTitle;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getCircleHeadImage() {
        return circleHeadImage;
    }

    public void setCircleHeadImage(String circleHeadImage) {
        this.circleHeadImage = circleHeadImage;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandDetailTitle() {
        return brandDetailTitle;
    }

    public void setBrandDetailTitle(String brandDetailTitle) {
        this.brandDetailTitle = brandDetailTitle;
    }

    public String getDetailText() {
        return detailText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public String getIntroduceText() {
        return introduceText;
    }

    public void setIntroduceText(String introduceText) {
        this.introduceText = introduceText;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public String getBrandValue() {
        return brandValue;
    }

    public void setBrandValue(String brandValue) {
        this.brandValue = brandValue;
    }
}
