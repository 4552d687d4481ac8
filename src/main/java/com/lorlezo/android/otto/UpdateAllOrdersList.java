/*
 * Marker type without fields; construction records only that it happened.
 */
package com.lorlezo.android.otto;

public class UpdateAllOrdersList {

    public UpdateAllOrdersList() {
        super();
    }

}
