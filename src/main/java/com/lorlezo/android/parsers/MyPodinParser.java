/*
 * Reads member records from an XML response into MyPodinBean objects. During parseDocument the
 * nested GetMyPodinParser creates a bean at each MemberModel.Member start tag and fills contact
 * and identity fields from the following PM_ tags. It adds the bean to its list at the closing tag
 * and clears it. parse keeps that list, and getMypodnBeanlist returns it.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.MyPodinBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class MyPodinParser extends Parser {

    private ArrayList<MyPodinBean> MyPodin;

    static class GetMyPodinParser extends XmlParser {

        ArrayList<MyPodinBean> Podins = new ArrayList<MyPodinBean>();
        /**
         * Null outside a MemberModel.Member element, so the PM_ tags must appear inside one.
         */
        MyPodinBean currbean = null;

        @Override
        public void onStartTag() throws Exception {
            if (tagName.equals("MemberModel.Member")) {
                currbean = new MyPodinBean();
            }

            // Separate if statements rather than a chain; the names are distinct, so at most one
            // fires for each tag, just as an else-if would.
            if (tagName.equals("PM_EMAIL")) {
                currbean.setEmail(getText());
            }

            if (tagName.equals("PM_IDNUM_TYPE")) {
                currbean.setIdnumType(getText());
            }

            if (tagName.equals("PM_ID_NUM")) {
                currbean.setIdnumId(getText());
            }

            if (tagName.equals("PM_MOBILE")) {
                currbean.setMobile(getText());
            }

            if (tagName.equals("PM_NAME")) {
                currbean.setName(getText());
            }

            if (tagName.equals("PM_SEX")) {
                currbean.setSex(getText());
            }
        }

        @Override
        public void onEndTag() throws Exception {
            if (tagName.equals("MemberModel.Member")) {
                Podins.add(currbean);
                // Clearing the bean means a later record cannot write into one already added to
                // Podins.
                currbean = null;
            }
        }

        @Override
        public void onStartDocument() throws Exception {

        }

        @Override
        public void onEndDocument() throws Exception {

        }

        public ArrayList<MyPodinBean> getMypodnBeanlist() {
            return Podins;
        }
    }

    @Override
    public Object parse(String input) throws Exception {
        GetMyPodinParser onwParser = new GetMyPodinParser();

        onwParser.setInput(input);
        onwParser.parseDocument();
        MyPodin = onwParser.getMypodnBeanlist();
        return this;
    }

    public ArrayList<MyPodinBean> getMypodnBeanlist() {
        return MyPodin;
    }

}
