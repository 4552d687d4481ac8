/*
 * Payload-free message class; its type alone carries meaning to a receiver.
 */
package com.lorlezo.android.hotel;

public class UpdateRoomPriceEvent {
    public UpdateRoomPriceEvent() {
    }
}
