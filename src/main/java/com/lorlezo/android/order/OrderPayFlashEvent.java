/*
 * Event carrying one pay string, set only by the constructor and read through a getter.
 */
package com.lorlezo.android.order;

public class OrderPayFlashEvent {
    private String payString;

    public String getPayString(){
        return  payString;
    }

    public OrderPayFlashEvent(String payString){
        this.payString = payString;
    }

}
