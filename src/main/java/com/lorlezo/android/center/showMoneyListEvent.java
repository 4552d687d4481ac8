/*
 * Event object that only carries a list of MobilePriceBean to its subscribers.
 */
package com.lorlezo.android.center;

import java.util.List;

/**
 * 携带手机充值金额列表的事件
 */
public class showMoneyListEvent {
    List<MobilePriceBean> list;

    public showMoneyListEvent(List<MobilePriceBean> list) {
        this.list = list;
    }

    public List<MobilePriceBean> getList() {
        return list;
    }
}
