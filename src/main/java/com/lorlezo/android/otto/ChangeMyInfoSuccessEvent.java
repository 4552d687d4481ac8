/*
 * Empty marker object whose constructor takes no arguments and stores nothing.
 */
package com.lorlezo.android.otto;

public class ChangeMyInfoSuccessEvent {
	public ChangeMyInfoSuccessEvent() {
        super();
    }

}
