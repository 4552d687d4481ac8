/*
 * Read-only record of one recharge order: Gson fills its fields by reflection from the order-list
 * response, and VoucherOrderListItem shows one per row.
 */
package com.lorlezo.android.center;

import java.io.Serializable;

//充值记录（会员卡充值、手机充值）
public class MobileOrderBean implements Serializable {
    private String cardName;
    private String createTime;
    private String mobile;
    private String orderNo;
    /**
     * Kept as text; the row adds the yuan suffix to it without parsing, so any format the server
     * sends is shown as it is.
     */
    private String price;
    private String state;

    public String getCardName() {
        return cardName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }
}
