/*
 * Read-only, Serializable set of card upgrade values: type code, point and money are ints, while
 * the name, the description and getlCardCode's value are strings; there are no setters.
 */
package com.lorlezo.android.card;

import java.io.Serializable;

public class UpgradeCardBean implements Serializable {
    private int typeCode;
    private String cardName;
    private int point;
    private int money;
    private String descript;
    private String lCardCode;

    public int getTypeCode() {
        return typeCode;
    }

    public String getCardName() {
        return cardName;
    }

    public int getPoint() {
        return point;
    }

    public int getMoney() {
        return money;
    }

    public String getDescript() {
        return descript;
    }

    public String getlCardCode() {
        return lCardCode;
    }
}
