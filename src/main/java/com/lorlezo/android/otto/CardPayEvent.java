/*
 * Wraps one code string, fixed at construction and read through getCode.
 */
package com.lorlezo.android.otto;

public class CardPayEvent {

    private String code;

    public CardPayEvent(String code){
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
