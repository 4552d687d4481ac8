/*
 * Carries a single activation flag; the false initializer is always replaced by the constructor
 * argument.
 */
package com.lorlezo.android.otto;

public class ActivateEvent {
    private boolean activate = false;

    public ActivateEvent(boolean activate) {
        super();
        this.activate = activate;
    }

	public boolean isActivate() {
		return activate;
	}

	public void setActivate(boolean activate) {
		this.activate = activate;
	}
}
