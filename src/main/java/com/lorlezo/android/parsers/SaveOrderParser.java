/*
 * Stores the response string unchanged; parse returns this, and getOrderState returns that string.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class SaveOrderParser extends Parser {
    private String text;

    @Override
    public Object parse(String input) throws Exception {
        text = input;
        return this;
    }

    public String getOrderState() {
        return text;
    }

}
