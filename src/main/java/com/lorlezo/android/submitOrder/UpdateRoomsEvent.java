/*
 * Signals a room-count or hourly-price change; the no-argument constructor leaves data null.
 */
package com.lorlezo.android.submitOrder;

/**
 * 房间数或钟点房价格有变，data 为钟点房价格的 JSON
 */
public class UpdateRoomsEvent {
    private String data;

    public UpdateRoomsEvent() {
    }

    public UpdateRoomsEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
