/*
 * Carries no payload, so its instances hold identical content.
 */
package com.lorlezo.android.otto;

public class UpdateAppHomeData {
	public UpdateAppHomeData() {
        super();
    }
}
