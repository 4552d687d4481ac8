/*
 * Event with no fields; RoomSelectionActivity posts it when the web page calls onBack.
 */
package com.lorlezo.android.order;

public class UpdateOrderDetailEvent {

    public UpdateOrderDetailEvent() {

    }

}
