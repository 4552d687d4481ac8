/*
 * Holds one discount string fixed at construction, with no setter.
 */
package com.lorlezo.android.otto;

public class VoucherMobileEvent {
	private String discount;

	public VoucherMobileEvent(String event) {
		discount = event;
	}

	public String getDiscount() {
		return discount;
	}

}
