/*
 * Serializable group of a type code, an int enable flag and a list of CardPriceBean entries;
 * getPageList returns null while the list is unset.
 */
package com.lorlezo.android.center;

import java.io.Serializable;
import java.util.List;

public class AllRechargeTypeBean implements Serializable {
    private int type;
    private int enable;
    private List<CardPriceBean> pageList;

    public int getType() {
        return type;
    }

    public int getEnable() {
        return enable;
    }

    public List<CardPriceBean> getPageList() {
        return pageList;
    }
}
