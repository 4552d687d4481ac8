/*
 * Pairs a string map with a success flag; getMap returns the same map object passed in, not a
 * copy.
 */
package com.lorlezo.android.otto;

import java.util.HashMap;

public class InvoiceWriteEvent {

    private HashMap<String, String> map;

    private boolean success;

    public InvoiceWriteEvent(HashMap<String, String> map,boolean success){
        this.map = map;
        this.success = success;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public boolean isSuccess() {
        return success;
    }
}
