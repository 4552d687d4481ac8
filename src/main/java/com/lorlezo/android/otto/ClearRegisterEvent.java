/*
 * Stateless type; every instance carries the same content as any other.
 */
package com.lorlezo.android.otto;

public class ClearRegisterEvent {
	public ClearRegisterEvent() {
        super();
    }
}
