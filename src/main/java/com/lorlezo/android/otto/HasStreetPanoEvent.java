/*
 * Holds one boolean saying whether a street panorama exists; the flag can be changed after
 * construction through setHasStreetPano.
 */
package com.lorlezo.android.otto;

public class HasStreetPanoEvent {

    private boolean hasStreetPano;

    public HasStreetPanoEvent(boolean hasStreetPano) {
        super();
        this.hasStreetPano = hasStreetPano;
    }

    public boolean getHasStreetPano() {
        return hasStreetPano;
    }

    public void setHasStreetPano(boolean hasStreetPano) {
        this.hasStreetPano = hasStreetPano;
    }
}
