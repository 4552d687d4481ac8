/*
 * Turns an XML response into a list of MyselfPriceListBean entries and records the reported total
 * in the static count field. GetMyselfPriceListParser creates a bean at each
 * MemberModel.HotelSelfPrice start tag and fills it from the HSPU_ and HSP_ tags that follow,
 * adding it at the matching end tag. parse feeds the input to that parser, keeps its list and
 * returns this for getMyselfpriceList.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.MyselfPriceListBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class MyselfPriceListParser extends Parser {

    private ArrayList<MyselfPriceListBean> pricelist;
    /**
     * Static and shared across instances; it holds the Count text from the last response that
     * contained one, otherwise the empty string it starts with.
     */
    public static String count = "";

    static class GetMyselfPriceListParser extends XmlParser {

        ArrayList<MyselfPriceListBean> selfprices = new ArrayList<MyselfPriceListBean>();
        /**
         * Null outside a MemberModel.HotelSelfPrice element, so field tags are only valid inside
         * one.
         */
        MyselfPriceListBean currbean = null;

        @Override
        public void onStartTag() throws Exception {

            // Count belongs to the same else-if chain as the record tags; because every name
            // differs, each tag reaches at most one branch.
            if (tagName.equals("Count")) {
                MyselfPriceListParser.count = getText();
            } else if (tagName.equals("MemberModel.HotelSelfPrice")) {
                currbean = new MyselfPriceListBean();
            } else if (tagName.equals("HSPU_ID")) {
                currbean.setHSPU_ID(getText());
            } else if (tagName.equals("HSPU_USER_ID")) {
                currbean.setHSPU_USER_ID(getText());
            } else if (tagName.equals("HSPU_IS_USE")) {
                currbean.setHSPU_IS_USE(getText());
            } else if (tagName.equals("HSPU_END_DATE")) {
                currbean.setHSPU_END_DATE(getText());
            } else if (tagName.equals("HSP_NAME")) {
                currbean.setHSP_NAME(getText());
            } else if (tagName.equals("HSP_PRICE")) {
                currbean.setHSP_PRICE(getText());
            } else if ("HSPU_LINK".equals(tagName)) {
                currbean.setHSPU_LINK(getText());
            }
        }

        @Override
        public void onEndTag() throws Exception {
            if (tagName.equals("MemberModel.HotelSelfPrice")) {
                selfprices.add(currbean);
                // Reset so that a field tag arriving between records cannot change a bean already
                // in the list.
                currbean = null;
            }
        }

        @Override
        public void onStartDocument() throws Exception {

        }

        @Override
        public void onEndDocument() throws Exception {

        }

        public ArrayList<MyselfPriceListBean> getMyselfpriceList() {
            return selfprices;
        }
    }

    @Override
    public Object parse(String input) throws Exception {
        GetMyselfPriceListParser myselfparser = new GetMyselfPriceListParser();

        myselfparser.setInput(input);

        myselfparser.parseDocument();
        myselfparser.parseDocument();

        pricelist = myselfparser.getMyselfpriceList();
        return this;
    }

    public ArrayList<MyselfPriceListBean> getMyselfpriceList() {
        return pricelist;
    }

}
