/*
 * Read-only reply with a result string and a message string, both null when absent from the
 * source.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class FeelbackBean implements Serializable {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
