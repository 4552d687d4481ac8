/*
 * Returns the response string itself, not a parser object.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class PublicStringParser extends Parser {

    @Override
    public Object parse(String result) {
        return result;
    }

}
