/*
 * Read-only points reply that mixes one log entry's time, note and score with account totals
 * (balance, charge, total rows) and a list of CardPointListBean entries. Numeric values other than
 * totalRows stay unparsed strings.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;
import java.util.List;

public class MyIntegralBean implements Serializable {
    private String log_time;
    private String note;
    private String score;
    private List<CardPointListBean> cardPointList;
    private int totalRows;
    private String pointBalance;
    private String pointCharge;

    public String getLog_time() {
        return log_time;
    }

    public String getNote() {
        return note;
    }

    public String getScore() {
        return score;
    }

    public List<CardPointListBean> getCardPointList() {
        return cardPointList;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public String getPointBalance() {
        return pointBalance;
    }

    public String getPointCharge() {
        return pointCharge;
    }

    /**
     * One point amount with its invalid date, both as unparsed strings.
     */
    public static class CardPointListBean implements Serializable {
        private String invalidDate;
        private String point;

        public String getInvalidDate() {
            return invalidDate;
        }

        public String getPoint() {
            return point;
        }
    }
}
