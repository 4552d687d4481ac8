/*
 * Collects voucher records from an XML response into MyvouchBean objects and stores the reported
 * total in the static count field. GetMyvouchParser creates a bean at each MemberModel.Voucher
 * start tag, sets the PV_ fields from the tags that follow and appends the bean at the matching
 * end tag. parse runs it over the input and keeps the list for getMyvouchlist.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.MyvouchBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class MyvouchParser extends Parser {

    private ArrayList<MyvouchBean> vouchlist;

    /**
     * Static, so all instances share the Count text of the latest response that carried it.
     */
    public static String count = "";

    static class GetMyvouchParser extends XmlParser {

        ArrayList<MyvouchBean> vouchs = new ArrayList<MyvouchBean>();
        MyvouchBean currbean = null;

        @Override
        public void onStartTag() throws Exception {

            // Checked on its own before the chain, so a Count tag is recorded and then also
            // compared against the record tags, where it matches nothing.
            if (tagName.equals("Count")) {
                MyvouchParser.count = getText();
            }
            if (tagName.equals("MemberModel.Voucher")) {
                currbean = new MyvouchBean();
            } else if (tagName.equals("PV_NO")) {
                currbean.setPV_NO(getText());
            } else if (tagName.equals("PV_TYPE")) {
                currbean.setPV_TYPE(getText());
            } else if (tagName.equals("PV_USE_LIMIT")) {
                currbean.setPV_USE_LIMIT(getText());
            } else if (tagName.equals("PV_START_DATE")) {
                currbean.setPV_START_DATE(getText());
            } else if (tagName.equals("PV_END_DATE")) {
                currbean.setPV_END_DATE(getText());
            } else if (tagName.equals("PV_AVAILABLE")) {
                currbean.setPV_AVAILABLE(getText());
            } else if ("PV_REMARK".equals(tagName)) {
                currbean.setPV_REMARK(getText());
            } else if ("PV_MONEY".equals(tagName)) {
                currbean.setPV_MONEY(getText());
            }
        }

        @Override
        public void onEndTag() throws Exception {

            // currbean is not cleared here; it stays set until the next MemberModel.Voucher start
            // tag replaces it.
            if (tagName.equals("MemberModel.Voucher")) {
                vouchs.add(currbean);
            }

        }

        @Override
        public void onStartDocument() throws Exception {

        }

        @Override
        public void onEndDocument() throws Exception {

        }

        public ArrayList<MyvouchBean> getMyvouchlist() {
            return vouchs;
        }
    }

    @Override
    public Object parse(String input) throws Exception {
        GetMyvouchParser vouchparser = new GetMyvouchParser();

        vouchparser.setInput(input);
        vouchparser.parseDocument();
        vouchlist = vouchparser.getMyvouchlist();
        return this;
    }

    public ArrayList<MyvouchBean> getMyvouchlist() {
        return vouchlist;
    }

}
