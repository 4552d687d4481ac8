/*
 * Has no fields, so only its type tells a receiver anything.
 */
package com.lorlezo.android.otto;

public class UploadRegisterEvent {

	public UploadRegisterEvent() {
	}

}
