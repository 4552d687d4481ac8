/*
 * Read-only exchange reply. totalRows is an int kept apart from listMemberParttime, so it need not
 * equal that list's size.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.List;

public class ExchangeBean implements Serializable {
    private int totalRows;
    private List<MemberParttimeBean> listMemberParttime;

    public int getTotalRows() {
        return totalRows;
    }

    public List<MemberParttimeBean> getListMemberParttime() {
        return listMemberParttime;
    }
}
