/*
 * Holds a pay price as a string, fixed at construction and read through getPayPrice.
 */
package com.lorlezo.android.otto;

public class UpdatePayPriceEvent {

    private String payPrice;

    public UpdatePayPriceEvent(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }
}
