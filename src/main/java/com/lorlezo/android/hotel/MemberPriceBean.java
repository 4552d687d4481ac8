/*
 * Read-only name, price and discount, all kept as text. It is Serializable, so it can be written
 * to a Bundle.
 */
package com.lorlezo.android.hotel;

import java.io.Serializable;

public class MemberPriceBean implements Serializable {
    private String name;
    private String price;
    private String discount;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }
}
