/*
 * Read-only description of one room type. Being Serializable, it is passed whole as the
 * hotelRoomBean extra to the room detail screen.
 */
package com.lorlezo.android.hotel;

import java.io.Serializable;
import java.util.List;

public class HotelRoomBean implements Serializable {
    private String listPicture;
    private String roomDescript;
    /**
     * Prices and sizes here are text, so any arithmetic must parse them first; only bedType is
     * numeric.
     */
    private String minPrice;
    private String rack;
    private int bedType;
    private String bedWidth;
    private String minArea;
    private String roomType;
    private String wifi;
    private String settings;
    /**
     * Holds several strings, unlike the single listPicture and roomPic, and it is null when the
     * source has none.
     */
    private List<String> detailPicture;
    private String roomPic;

    public String getListPicture() {
        return listPicture;
    }

    public String getRoomDescript() {
        return roomDescript;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getRack() {
        return rack;
    }

    public int getBedType() {
        return bedType;
    }

    public String getBedWidth() {
        return bedWidth;
    }

    public String getMinArea() {
        return minArea;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getWifi() {
        return wifi;
    }

    public String getSettings() {
        return settings;
    }

    public List<String> getDetailPicture() {
        return detailPicture;
    }

    public String getRoomPic() {
        return roomPic;
    }
}
