/*
 * Stores the response string, returns this from parse, and returns the string from toString.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class SaveOrder7Parser extends Parser {

    private String result;

    @Override
    public Object parse(String input) throws Exception {

        result = input;
        return this;

    }

    @Override
    public String toString() {

        return result;

    }

}
