/*
 * Empty event type with no state; only its class carries meaning.
 */
package com.lorlezo.android.otto;

public class CancelVouchEvent {
	public CancelVouchEvent() {
        super();
    }
}
