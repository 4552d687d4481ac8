/*
 * Holds one int checkId from the constructor, which setCheckId can overwrite later.
 */
package com.lorlezo.android.otto;

public class UpdateCancelOrderEvent {

    private int checkId;

    public UpdateCancelOrderEvent(int checkId) {
        this.checkId = checkId;
    }

    public int getCheckId() {
        return checkId;
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }
}
