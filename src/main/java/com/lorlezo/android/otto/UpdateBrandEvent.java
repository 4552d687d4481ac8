/*
 * Pairs an int id with a text string, both read-only once the object is constructed.
 */
package com.lorlezo.android.otto;

public class UpdateBrandEvent {
	private int id;
	
	private String text;
	
	public UpdateBrandEvent(int id, String text) {
		super();
		this.id = id;
		this.text = text;
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}
	
}
