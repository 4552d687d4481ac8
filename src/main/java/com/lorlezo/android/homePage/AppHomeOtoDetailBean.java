/*
 * Serializable holder for one detail entry of a home-page section: ids, picture, urlType, outUrl,
 * subtitle, order number and hotel code. It has only getters, setters and a no-argument
 * constructor.
 */
package com.lorlezo.android.homePage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class AppHomeOtoDetailBean implements Serializable {
    private int id;
    private int otoId;
    private String pic;
    private int urlType;
    private String outUrl;
    /**
     * Gson binds the JSON key subname here; the unannotated fields bind by their own names, so
     * renaming one changes the JSON key it reads.
     */
    @SerializedName("subname")
    private String subName;
    /**
     * The JSON key dOrderNum maps to orderNum; when the key is missing the int stays 0.
     */
    @SerializedName("dOrderNum")
    private int orderNum;
    private String hotelCode;//酒店ID


    /**
     * Gson uses a no-argument constructor, when one exists, to create instances.
     */
    public AppHomeOtoDetailBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOtoId() {
        return otoId;
    }

    public void setOtoId(int otoId) {
        this.otoId = otoId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public String getOutUrl() {
        return outUrl;
    }

    public void setOutUrl(String outUrl) {
        this.outUrl = outUrl;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }
}
