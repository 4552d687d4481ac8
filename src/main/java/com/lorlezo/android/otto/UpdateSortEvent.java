/*
 * Pairs an int id with a text string; neither can change after construction.
 */
package com.lorlezo.android.otto;

public class UpdateSortEvent {
	
	private int id;
	
	private String text;
	
	public UpdateSortEvent(int id, String text) {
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
