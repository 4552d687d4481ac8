/*
 * Pairs a value string with a text string; both are fixed after construction and exposed through
 * getters.
 */
package com.lorlezo.android.otto;

public class UpdateHotelActivityFilterEvent {
	
	private String value;
	
	private String text;

	public UpdateHotelActivityFilterEvent(String value, String text) {
		super();
		this.value = value;
		this.text = text;
	}

	public String getValue() {
		return value;
	}

	public String getText() {
		return text;
	}
	
	
}
