/*
 * Holds one pay-way type string, given at construction and replaceable through the setter, for the
 * code that receives this object.
 */
package com.lorlezo.android.otto;

public class UpdateWebPayWayEvent {
	private String payWayType;

	public UpdateWebPayWayEvent(String event) {
		payWayType = event;
	}

	public String getPayWayType() {
		return payWayType;
	}

	public void setPayWayType(String payWayType) {
		this.payWayType = payWayType;
	}

}
