/*
 * Has an empty constructor and no fields, so its instances carry nothing.
 */
package com.lorlezo.android.otto;

public class OrderPayCompeleteEvent {

    public OrderPayCompeleteEvent(){

    }
}
