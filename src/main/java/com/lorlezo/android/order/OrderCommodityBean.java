/*
 * Serializable, read-only item in an order's goods, holding a name, an int source, a count in
 * goodsNumber and a double price.
 */
package com.lorlezo.android.order;

import java.io.Serializable;

public class OrderCommodityBean implements Serializable {
    private String name;
    private int source;
    private int goodsNumber;
    private double price;

    public String getName() {
        return name;
    }

    public int getSource() {
        return source;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public double getPrice() {
        return price;
    }
}
