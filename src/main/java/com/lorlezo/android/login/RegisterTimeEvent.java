package com.lorlezo.android.login;

/*
 * The eventBus model
 */
public class RegisterTimeEvent {
    /**
     * Empty signal that httpTime is ready, so the SMS code can be requested.
     */
    public RegisterTimeEvent() {
    }
}
