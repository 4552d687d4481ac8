/*
 * Mutable per-date record whose date, price, week and weekOfYear values are all strings filled
 * through setters with no parsing. Getters expose date, week and price.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class WeekInfo implements Serializable {
    private String date;
    private String fullPrice;
    private String price;
    private String week;
    private String weekOfYear;

    public void setDate(String date) {
        this.date = date;
    }

    public void setFullPrice(String fullPrice) {
        this.fullPrice = fullPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWeekOfYear(String weekOfYear) {
        this.weekOfYear = weekOfYear;
    }

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getPrice() {
        return price;
    }
}
