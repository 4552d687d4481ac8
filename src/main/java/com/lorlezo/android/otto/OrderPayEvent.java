/*
 * Holds an int source and a face string, both set once in the constructor and exposed only through
 * getters.
 */
package com.lorlezo.android.otto;

public class OrderPayEvent {

    private int source;
    private String face;

    public OrderPayEvent(int source,String face){
        this.source = source;
        this.face = face;
    }

    public int getSource() {
        return source;
    }

    public String getFace() {
        return face;
    }
}
