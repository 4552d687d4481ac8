package com.lorlezo.android.member;

import java.io.Serializable;

public class StoreValueRecordsBean implements Serializable {
    private String cardId;
    private String createDate;
    private String account_type;
    private String remark;
    private String amount;

    public String getCardId() {
        return cardId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getAccount_type() {
        return account_type;
    }

    public String getRemark() {
        return remark;
    }

    public String getAmount() {
        return amount;
    }
}
