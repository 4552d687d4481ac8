/*
 * Holds one stored-value balance record as plain mutable strings, which MyMoneyListAdapter hands
 * to each row through bindBalance. Every field, including the amount and the date and time, is
 * kept as text with no parsing or checks, so each one is null until it is set.
 */
package com.lorlezo.android.beans;

public class MyBalanceBean {
    private String card_no ;
    private String card_type_id ;
    private String log_date ;
    private String log_time ;
    /**
     * The amount stays a String, so any arithmetic needs the caller to parse it, and its format is
     * whatever the supplier provided.
     */
    private String deposit_money ;
    private String operator_id ;
    private String note ;

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getCard_type_id() {
        return card_type_id;
    }

    public void setCard_type_id(String card_type_id) {
        this.card_type_id = card_type_id;
    }

    public String getLog_date() {
        return log_date;
    }

    public void setLog_date(String log_date) {
        this.log_date = log_date;
    }

    public String getLog_time() {
        return log_time;
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }

    public String getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(String deposit_money) {
        this.deposit_money = deposit_money;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
