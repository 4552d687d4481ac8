/*
 * Payload-free type; its meaning comes entirely from which class is instantiated.
 */
package com.lorlezo.android.otto;

public class OrderCardPaySuccessEvent {

	public OrderCardPaySuccessEvent() {
        super();
    }
}
