/*
 * A read-only, Serializable pair of a total row count and a list of hotels. With no setters, both
 * fields are filled only by deserialization or reflection, and list stays null if the source lacks
 * it.
 */
package com.lorlezo.android.hotel;

import java.io.Serializable;
import java.util.ArrayList;

/** 酒店列表接口的返回: 总数和本页酒店 */
public class HotelListTotal implements Serializable {
    private int totalRows;
    private ArrayList<HotelListBean> list;

    public int getTotalRows() {
        return totalRows;
    }

    public ArrayList<HotelListBean> getList() {
        return list;
    }
}
