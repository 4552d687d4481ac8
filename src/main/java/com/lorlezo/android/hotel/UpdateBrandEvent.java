/*
 * Message holding a list of ConditionItemBean brand entries; the list is kept by reference, so
 * later changes to it show through getBrandList.
 */
package com.lorlezo.android.hotel;

import java.util.ArrayList;

public class UpdateBrandEvent {
    private ArrayList<ConditionItemBean> brandList;
    public UpdateBrandEvent(ArrayList<ConditionItemBean> brandList) {
        this.brandList = brandList;
    }

    public ArrayList<ConditionItemBean> getBrandList() {
        return brandList;
    }
}
