/*
 * Read-only hotel entry for a bargain list, with code, image, name and two prices kept as strings.
 * It has no setters, so its fields are filled only by deserialization or reflection.
 */
package com.lorlezo.android.bargain;

import java.io.Serializable;

public class BargainHotelBean implements Serializable {
    private String hotelCode;
    private String image;
    private String hotelName;
    private String otherPrice;
    private String userPrice;

    public String getHotelCode() {
        return hotelCode;
    }

    public String getImage() {
        return image;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public String getUserPrice() {
        return userPrice;
    }
}
