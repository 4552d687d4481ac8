/*
 * Holds one prepay id string fixed at construction and read through getPrepayid.
 */
package com.lorlezo.android.otto;

public class WXPayPrepayIdEvent {
	private String prepayId;

	public WXPayPrepayIdEvent(String event) {
		prepayId = event;
	}

	public String getPrepayid() {
		return prepayId;
	}

}
