/*
 * Stateless marker; its explicit constructor just calls the Object constructor.
 */
package com.lorlezo.android.otto;

public class LogOutEvent {
	public LogOutEvent() {
        super();
    }
}
