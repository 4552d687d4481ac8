/*
 * Immutable payment request. All five values, including a price given as a string, are fixed by
 * the constructor and only read afterwards.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class PayBean implements Serializable {
    private String type;
    private String orderId;
    private String subject;
    private String body;
    private String price;

    /**
     * Stores each argument as given with no checks, so null or empty values pass straight through
     * to readers.
     */
    public PayBean(String type, String orderId, String subject, String body, String price) {
        this.type = type;
        this.orderId = orderId;
        this.subject = subject;
        this.body = body;
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getPrice() {
        return price;
    }
}
