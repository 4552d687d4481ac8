/*
 * Event carrying one OrderSubmitBean fixed at construction; there is no setter, and getSubmitBean
 * returns that same reference, possibly null.
 */
package com.lorlezo.android.hotel;

import com.lorlezo.android.submitOrder.OrderSubmitBean;

public class BookOrderEvent {
    private OrderSubmitBean submitBean;

    public BookOrderEvent(OrderSubmitBean submitBean) {
        this.submitBean = submitBean;
    }

    public OrderSubmitBean getSubmitBean() {
        return submitBean;
    }
}
