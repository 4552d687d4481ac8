/*
 * Holds one keyWords string, set by the constructor and read back unchanged.
 */
package com.lorlezo.android.otto;

public class UpdateHotelSearchKeyWordsEvent {

	private String keyWords;

	public UpdateHotelSearchKeyWordsEvent(String keyWords) {
		super();
		this.keyWords = keyWords;
	}

	public String getKeyWords() {
		return keyWords;
	}
}
