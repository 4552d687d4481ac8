/*
 * Holds one hotel comment as Strings: hotel and order ids, four star ratings, content, InDest and
 * good, each with a plain getter and setter.
 */
package com.lorlezo.android.beans;

public class CommentHotelBean {
    private String HotelID;
    private String orderID;
    /**
     * All four ratings start as the string "5" rather than null, so an instance whose ratings are
     * never set returns "5" from each getter; setters accept any string.
     */
    private String J_Star1 = "5";
    private String J_Star2 = "5";
    private String J_Star3 = "5";
    private String J_Star4 = "5";
    /**
     * content, InDest and good have no defaults and read null until set.
     */
    private String content;
    private String InDest;
    private String good;

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getInDest() {
        return InDest;
    }

    public void setInDest(String inDest) {
        InDest = inDest;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getHotelID() {
        return HotelID;
    }

    public void setHotelID(String hotelID) {
        HotelID = hotelID;
    }

    public String getJ_Star1() {
        return J_Star1;
    }

    public void setJ_Star1(String j_Star1) {
        J_Star1 = j_Star1;
    }

    public String getJ_Star2() {
        return J_Star2;
    }

    public void setJ_Star2(String j_Star2) {
        J_Star2 = j_Star2;
    }

    public String getJ_Star3() {
        return J_Star3;
    }

    public void setJ_Star3(String j_Star3) {
        J_Star3 = j_Star3;
    }

    public String getJ_Star4() {
        return J_Star4;
    }

    public void setJ_Star4(String j_Star4) {
        J_Star4 = j_Star4;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
