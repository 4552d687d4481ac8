/*
 * Read-only upgrade requirements: target card type and toCardLeval as ints, and needFen and
 * needMoney as unparsed strings.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class UpdateInfoBean implements Serializable {
    private int toCardType;
    private int toCardLeval;
    private String needFen;
    private String needMoney;

    public int getToCardType() {
        return toCardType;
    }

    public int getToCardLeval() {
        return toCardLeval;
    }

    public String getNeedFen() {
        return needFen;
    }

    public String getNeedMoney() {
        return needMoney;
    }
}
