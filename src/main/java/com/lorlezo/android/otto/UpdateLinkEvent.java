/*
 * Holds one link string, assigned in the constructor and replaceable through setLink.
 */
package com.lorlezo.android.otto;

public class UpdateLinkEvent {

	
	public UpdateLinkEvent(String link) {
		super();
		this.link = link;
	}

	private String link;
	
	
	
	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
