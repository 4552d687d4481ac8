/*
 * Holds a single int source, fixed once the constructor has run.
 */
package com.lorlezo.android.otto;

public class DefrayCompleteEvent {

    private int source;

    public DefrayCompleteEvent(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
