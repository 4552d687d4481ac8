/*
 * Message carrying a single int id, fixed at construction.
 */
package com.lorlezo.android.hotel;

public class UpdateSortEvent {
    private int id;
    public UpdateSortEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
