/*
 * Pairs a url string with an int source, both fixed at construction and exposed read-only.
 */
package com.lorlezo.android.otto;

public class MobileRechargeEvent {

    private String url;

    private int source;

    public MobileRechargeEvent(String url,int source){
        this.url = url;
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public int getSource() {
        return source;
    }
}
