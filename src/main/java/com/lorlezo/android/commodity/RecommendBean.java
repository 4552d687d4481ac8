/*
 * Holds one recommended commodity's id, price, name, picture, description and code. It exposes
 * getters only, with no setters, and implements Serializable.
 */
package com.lorlezo.android.commodity;

import java.io.Serializable;

public class RecommendBean implements Serializable {
    private int id;
    private double price;
    private String name;
    private String picture;
    private String goodsDes;
    private String code;

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getGoodsDes() {
        return goodsDes;
    }

    public String getCode() {
        return code;
    }
}
