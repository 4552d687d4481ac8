/*
 * Price option with face value and inprice strings, both settable. game_area has only a getter, so
 * it comes only from deserialization.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class MobilePriceBean implements Serializable {
    private String faceValue;
    private String inprice;
    private String game_area;

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getInprice() {
        return inprice;
    }

    public void setInprice(String inprice) {
        this.inprice = inprice;
    }

    public String getGame_area() {
        return game_area;
    }
}
