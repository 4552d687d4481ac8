/*
 * Carries no payload; it is identified only by its class.
 */
package com.lorlezo.android.otto;

public class ChangePhotoEvent {
	public ChangePhotoEvent() {
        super();
    }

}
