/*
 * Mutable pair of amounts, the sum credited and the sum paid, both held as strings with plain
 * getters and setters; the class is Serializable.
 */
package com.lorlezo.android.center;

import java.io.Serializable;

public class MobilePriceBean implements Serializable {
    private String rechargeMoney;
    private String payMoney;

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
}
