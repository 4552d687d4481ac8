/*
 * Empty marker posted on EventBus once an order-list request finishes.
 */
package com.lorlezo.android.order;

public class HotelOrderListEvent {

}
