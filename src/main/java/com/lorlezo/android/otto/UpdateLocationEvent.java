/*
 * Carries one locationSuccess flag, fixed at construction, with no setter to change it.
 */
package com.lorlezo.android.otto;

public class UpdateLocationEvent {
	private boolean locationSuccess;
	
	public UpdateLocationEvent(boolean locationSuccess) {
		super();
		this.locationSuccess = locationSuccess;
	}

	public boolean isLocationSuccess() {
		return locationSuccess;
	}
	
	
}
