/*
 * Empty marker class; its constructor only invokes the Object constructor.
 */
package com.lorlezo.android.otto;

public class UpdateJpushManagerHistoryEvent {

    public UpdateJpushManagerHistoryEvent() {
        super();
    }


}
