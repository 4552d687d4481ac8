/*
 * Read-only cash history entry with type, creation time, note and amount change, all kept as
 * strings. Callers must parse cash_delta before computing with it.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class MyCashHistoryBean implements Serializable {
    private String log_type;
    private String create_time;
    private String note;
    private String cash_delta;

    public String getLog_type() {
        return log_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getNote() {
        return note;
    }

    public String getCash_delta() {
        return cash_delta;
    }
}
