/*
 * Fills a PodinnDialog with a room type's details as left-aligned label and value lines, titled
 * with the room type name.
 */
package com.lorlezo.android.custom;

import android.content.Context;
import android.text.TextUtils;

import com.lorlezo.android.beans.LoadHotelDetailPriceInfo4Bean;

/**
 * 房型详情：床型、面积、楼层、网络和房型说明
 */
public class PodHotelNewDetailDialog extends PodinnDialog {

    public PodHotelNewDetailDialog(Context context, LoadHotelDetailPriceInfo4Bean priceInfo) {
        super(context);
        setTitle(priceInfo.getRoomTypeName());
        // Alternating label and value; the last label is empty, so the description prints without
        // a prefix.
        String[] items = {"床型：", priceInfo.getBED_TYPE() + " " + priceInfo.getBED_WIDTH(), "面积：", priceInfo.getArea(),
                "楼层：", priceInfo.getHRT_ROOM_FLOOR(), "网络：", priceInfo.getNETWORK(), "", priceInfo.getDesc()};
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < items.length; i += 2) {
            // Skips values that are empty or read "null" after trimming, and puts newlines only
            // between kept lines, so nothing leads or trails.
            if (!TextUtils.isEmpty(items[i + 1]) && !items[i + 1].trim().equals("null")) {
                message.append(message.length() > 0 ? "\n" : "").append(items[i]).append(items[i + 1].trim());
            }
        }
        setMessage(message.toString());
        setGravityLeft();
        setCancelable(true);
    }
}
