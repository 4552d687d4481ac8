/*
 * Carries no fields; its type is all an instance conveys.
 */
package com.lorlezo.android.otto;

public class UpdateJpushReadStateEvent {

    public UpdateJpushReadStateEvent() {
        super();
    }
}
