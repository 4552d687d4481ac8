/*
 * Event holding a source number and a pay-mode code, both set once in the constructor.
 */
package com.lorlezo.android.payment;

public class OrderPayEvent {
    private int source;
    private String payMode;
    public OrderPayEvent(int source,String payMode){
        this.source = source;
        this.payMode = payMode;
    }
    public int getSource(){
        return source;
    }
    public String getPayMode(){
        return payMode;
    }
}
