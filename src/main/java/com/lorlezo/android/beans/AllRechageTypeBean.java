/*
 * Plain holder for one recharge type: an int id, title, ad link and image path strings, an int
 * type and a list of VoucherCardBean. Each value is stored and returned unchanged through its
 * getter and setter.
 */
package com.lorlezo.android.beans;

import java.util.List;

public class AllRechageTypeBean {
    private int Cid;
    private String Title;
    private String AdLink;
    private String ImgPath;
    private int RechageType;
    /**
     * A field named List is legal because Java keeps variable and type names apart; the List in
     * the getter's return type still means java.util.List.
     */
    private List<VoucherCardBean> List;

    public int getCid() {
        return Cid;
    }

    public void setCid(int cid) {
        Cid = cid;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAdLink() {
        return AdLink;
    }

    public void setAdLink(String adLink) {
        AdLink = adLink;
    }

    public String getImgPath() {
        return ImgPath;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public int getRechageType() {
        return RechageType;
    }

    public void setRechageType(int rechageType) {
        RechageType = rechageType;
    }

    public List<VoucherCardBean> getList() {
        return List;
    }

    public void setList(List<VoucherCardBean> list) {
        List = list;
    }
}
