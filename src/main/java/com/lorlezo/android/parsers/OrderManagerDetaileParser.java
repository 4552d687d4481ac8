/*
 * Reads an order-detail XML response into OrderManagerDetaileBean objects. GetOrderManagerDetaile
 * starts a bean at each GetOrderDetailRsp start tag, fills it from the tags that follow and adds
 * it to its list at the matching end tag. parse runs that parser on the input, keeps the list and
 * returns this, and getOrderManagerDetailelist returns the kept list. The result is a list, even
 * though each GetOrderDetailRsp element gives one bean.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.OrderManagerDetaileBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class OrderManagerDetaileParser extends Parser {

    private ArrayList<OrderManagerDetaileBean> Myonw;

    static class GetOrderManagerDetaile extends XmlParser {

        ArrayList<OrderManagerDetaileBean> detailes = new ArrayList<OrderManagerDetaileBean>();
        /**
         * Null before the first GetOrderDetailRsp tag and after each one closes, so the field tags
         * below must sit inside that element.
         */
        OrderManagerDetaileBean currbean = null;

        @Override
        public void onStartTag() throws Exception {

            // One else-if chain, so each tag sets at most one field and unknown tags are ignored.
            // Constant-first and tagName-first comparisons give the same result here, since
            // tagName has already been dereferenced by the first test.
            if (tagName.equals("GetOrderDetailRsp")) {
                currbean = new OrderManagerDetaileBean();
            } else if (tagName.equals("room_order_id")) {
                currbean.setRoom_order_id(getText());
            } else if (tagName.equals("total_price")) {
                currbean.setTotal_price(getText());
            } else if (tagName.equals("deposit")) {
                currbean.setDeposit(getText());
            } else if ("order_status_code"
                    .equals(tagName)) {
                currbean.setOrder_status_code(getText());
            } else if ("payment_mode_id_code"
                    .equals(tagName)) {
                currbean.setPayment_mode_id_code(getText());
            } else if (tagName
                    .equals("payment_mode_id")) {
                currbean.setPayment_mode_id(getText());
            } else if (tagName
                    .equals("room_type_name")) {
                currbean.setRoom_type_name(getText());
            } else if (tagName
                    .equals("room_quantity")) {
                currbean.setRoom_quantity(getText());
            } else if (tagName
                    .equals("check_in_date")) {
                currbean.setCheck_in_date(getText());
            } else if (tagName
                    .equals("check_out_date")) {
                currbean.setCheck_out_date(getText());
            } else if (tagName.equals("booker_name")) {
                currbean.setBooker_name(getText());
            } else if (tagName.equals("mobile")) {
                currbean.setMobile(getText());
            } else if (tagName.equals("HotelName")) {
                currbean.setHotelName(getText());
            } else if (tagName
                    .equals("HotelAddress")) {
                currbean.setHotelAddress(getText());
            } else if (tagName
                    .equals("order_status")) {
                currbean.setOrder_status(getText());
            } else if (tagName
                    .equals("hotel_id")) {
                currbean.setHotel_id(getText());
            } else if (tagName
                    .equals("reserve_hour")) {
                currbean.setReserve_hour(getText());
            }

        }

        @Override
        public void onEndTag() throws Exception {
            if (tagName.equals("GetOrderDetailRsp")) {
                detailes.add(currbean);
                // Reset so that stray field tags between responses cannot change a bean already in
                // the list.
                currbean = null;
            }

        }

        @Override
        public void onStartDocument() throws Exception {

        }

        @Override
        public void onEndDocument() throws Exception {

        }

        public ArrayList<OrderManagerDetaileBean> getOrderManagerDetailelist() {
            return detailes;
        }
    }

    @Override
    public Object parse(String input) throws Exception {
        GetOrderManagerDetaile detaile = new GetOrderManagerDetaile();

        detaile.setInput(input);

        detaile.parseDocument();
        // Replaces the list from any earlier parse call; it stays null if parse has never run.
        Myonw = detaile.getOrderManagerDetailelist();
        return this;
    }

    public ArrayList<OrderManagerDetaileBean> getOrderManagerDetailelist() {
        return Myonw;
    }

}
