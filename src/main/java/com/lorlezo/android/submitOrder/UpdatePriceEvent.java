/*
 * Carries the per-day room price list; the getter returns the very list passed to the constructor,
 * so edits made on either side are shared.
 */
package com.lorlezo.android.submitOrder;

import com.lorlezo.android.hotel.EveryRoomPriceBean;

import java.util.ArrayList;

/**
 * 每日房价已取到
 */
public class UpdatePriceEvent {
    private ArrayList<EveryRoomPriceBean> roomPriceList;

    public UpdatePriceEvent(ArrayList<EveryRoomPriceBean> roomPriceList) {
        this.roomPriceList = roomPriceList;
    }

    public ArrayList<EveryRoomPriceBean> getRoomPriceList() {
        return roomPriceList;
    }
}
