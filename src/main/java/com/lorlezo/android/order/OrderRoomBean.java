/*
 * Serializable, read-only pair of room number and room tag name for one room of an order, the
 * element type that RoomTagAdapter lists.
 */
package com.lorlezo.android.order;

import java.io.Serializable;

public class OrderRoomBean implements Serializable {
    private String roomNumber;
    private String roomTagName;

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getRoomTagName() {
        return roomTagName;
    }
}
