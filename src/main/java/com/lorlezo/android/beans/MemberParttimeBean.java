/*
 * Read-only change record with a type string, separate int decrease and increase amounts, and a
 * creation time string; each amount is 0 when omitted.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class MemberParttimeBean implements Serializable {
    private String partType;
    private int decrease;
    private int increase;
    private String createDatetime;

    public String getPartType() {
        return partType;
    }

    public int getDecrease() {
        return decrease;
    }

    public int getIncrease() {
        return increase;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }
}
