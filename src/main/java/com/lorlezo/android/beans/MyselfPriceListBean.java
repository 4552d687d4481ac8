/*
 * Holds one entry's HSPU_ and HSP_ String values plus a Count, with plain accessors, and is
 * Serializable so it can be written by Java serialization.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class MyselfPriceListBean implements Serializable
{
    /**
     * Count is a String here, not an int as in MyCashApplicationFullBean, and lives in each entry
     * rather than in a wrapper; nothing sets it from a list size.
     */
    private String Count;

    public String getCount() {
        return Count;
    }

    public void setCount(String value) {
        this.Count = value;
    }

    private String HSPU_ID;
    private String HSPU_USER_ID;
    /**
     * HSPU_IS_USE and HSPU_END_DATE are separate texts; the class never marks an entry unusable
     * after its end date, so callers must check both.
     */
    private String HSPU_IS_USE;
    private String HSPU_END_DATE;
    private String HSP_NAME;
    private String HSP_PRICE;

    public String getHSPU_ID() {
        return HSPU_ID;
    }
    public void setHSPU_ID(String value) {
        this.HSPU_ID = value;
    }


    public String getHSPU_USER_ID() {
        return HSPU_USER_ID;
    }
    public void setHSPU_USER_ID(String value) {
        this.HSPU_USER_ID = value;
    }


    public String getHSPU_IS_USE() {
        return HSPU_IS_USE;
    }
    public void setHSPU_IS_USE(String value) {
        this.HSPU_IS_USE = value;
    }


    public String getHSPU_END_DATE() {
        return HSPU_END_DATE;
    }
    public void setHSPU_END_DATE(String value) {
        this.HSPU_END_DATE = value;
    }


    public String getHSP_NAME() {
        return HSP_NAME;
    }
    public void setHSP_NAME(String value) {
        this.HSP_NAME = value;
    }


    public String getHSP_PRICE() {
        return HSP_PRICE;
    }
    public void setHSP_PRICE(String value) {
        this.HSP_PRICE = value;
    }


    private String HSPU_LINK;
    public String getHSPU_LINK() {
        return HSPU_LINK;
    }
    public void setHSPU_LINK(String value) {
        this.HSPU_LINK = value;
    }
}
