/*
 * Event carrying a list of recharge type beans; the no-argument constructor leaves the list null.
 */
package com.lorlezo.android.foundation;

import com.lorlezo.android.center.AllRechargeTypeBean;

import java.util.List;

public class ShowListEvent {
    private List<AllRechargeTypeBean> pageList;

    public ShowListEvent(){}

    public ShowListEvent(List<AllRechargeTypeBean> cityCode){
        pageList = cityCode;
    }

    public List<AllRechargeTypeBean> getPageList() {
        return pageList;
    }
}
