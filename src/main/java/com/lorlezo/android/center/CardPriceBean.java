/*
 * Mutable name and money pair, both strings; unlike the other beans here it has setters, so
 * callers can build or edit entries directly.
 */
package com.lorlezo.android.center;

import java.io.Serializable;

public class CardPriceBean implements Serializable {
    private String name;
    private String money;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
