/*
 * Holds one url string, set by the constructor and replaceable through setUrl.
 */
package com.lorlezo.android.otto;

public class LoadUrlEvent {

	public LoadUrlEvent(String url) {
		super();
		this.url = url;
	}

	
	
	private String url;
	
	

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
}
