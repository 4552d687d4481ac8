/*
 * Builds a list of MyOrderManagerBean orders from an XML order-list response. parse gives the
 * input to a new GetOrdermanagerParser, which opens a bean at each CardOrder start tag and fills
 * its fields from the following tags. It appends the bean at the matching end tag. parse stores
 * the collected list and returns this, and getMyordermanagerlist returns that list afterwards; it
 * is null before the first parse.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.MyOrderManagerBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class MyOrdermanagerParser extends Parser {

    private ArrayList<MyOrderManagerBean> Myonw;

    static class GetOrdermanagerParser extends XmlParser {

        ArrayList<MyOrderManagerBean> ordermanagers = new ArrayList<MyOrderManagerBean>();
        /**
         * Holds the order being filled; it is null between records, set at each CardOrder start
         * and cleared again at its end.
         */
        MyOrderManagerBean currbean = null;

        @Override
        public void onStartTag() throws Exception {

            // One else-if chain, so each tag sets at most one field; a field tag before any
            // CardOrder tag finds currbean null.
            if (tagName.equals("CardOrder")) {
                currbean = new MyOrderManagerBean();
            } else if (tagName.equals("HotelName")) {
                currbean.setHotelName(getText());
            } else if (tagName.equals("room_order_id")) {
                currbean.setRoom_order_id(getText());
            } else if (tagName.equals("room_type_name")) {
                currbean.setRoom_type_name(getText());
            } else if (tagName.equals("order_status")) {
                currbean.setOrder_status(getText());
            } else if (tagName.equals("order_status_code")) {
                currbean.setOrder_status_code(getText());
            } else if (tagName.equals("check_in_date")) {
                currbean.setCheck_in_date(getText());
            } else if (tagName.equals("check_out_date")) {
                currbean.setCheck_out_date(getText());
            } else if (tagName.equals("total_price")) {
                currbean.setTotal_price(getText());
            } else if (tagName.equals("room_quantity")) {
                currbean.setRoom_quantity(getText());
            } else if (tagName.equals("deposit")) {
                currbean.setDeposit(getText());
            } else if (tagName.equals("reserve_hour")) {
                currbean.setReserve_hour(getText());

            }

        }

        @Override
        public void onEndTag() throws Exception {

            if (tagName.equals("CardOrder")) {
                ordermanagers.add(currbean);
                ordermanagers.get(0).getRoom_order_id();
                // After this reset the next record needs its own CardOrder tag before its fields
                // can be set.
                currbean = null;
            }

        }

        @Override
        public void onStartDocument() throws Exception {

        }

        @Override
        public void onEndDocument() throws Exception {

        }

        public ArrayList<MyOrderManagerBean> getMyordermanagerlist() {
            return ordermanagers;
        }
    }

    @Override
    public Object parse(String input) throws Exception {
        GetOrdermanagerParser onwParser = new GetOrdermanagerParser();

        onwParser.setInput(input);
        onwParser.parseDocument();
        // The list belongs to the inner parser created for this call, so a second parse replaces
        // it with a new list instead of adding to the old one.
        Myonw = onwParser.getMyordermanagerlist();
        return this;
    }

    public ArrayList<MyOrderManagerBean> getMyordermanagerlist() {
        return Myonw;
    }

}
