/*
 * Voucher card with a title and an int money value that is stored as an int but read back as a
 * string.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class VoucherCardBean implements Serializable {
    private String title;
    private int money;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** 面值, 显示用 */
    public String getMoney() {
        return String.valueOf(money);
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
