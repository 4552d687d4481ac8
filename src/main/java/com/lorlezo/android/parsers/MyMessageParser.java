/*
 * Turns an XML message-list response into a list of MyMessageBean objects and records the reported
 * total in the static count field. parse hands the input to a fresh GetMyMessageParser, whose
 * start-tag callback creates a bean at each MessageModel.MyMessage tag and fills it from the tags
 * that follow, and whose end-tag callback appends that bean. parse then keeps the list and returns
 * this, so callers read the result through getMyMessagelist.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.MyMessageBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class MyMessageParser extends Parser {

    private ArrayList<MyMessageBean> Myonw;

    /**
     * Static, so one value is shared by every instance: it holds the Count text of the most
     * recently parsed response and stays empty until a Count tag is seen.
     */
    public static String count = "";

    static class GetMyMessageParser extends XmlParser {

        ArrayList<MyMessageBean> Messages = new ArrayList<MyMessageBean>();
        MyMessageBean currMessage = null;

        @Override
        public void onStartTag() throws Exception {
            if (tagName.equals("Count")) {
                MyMessageParser.count = getText();
            }
            if (tagName.equals("MessageModel.MyMessage")) {
                currMessage = new MyMessageBean();
            } else if (tagName.equals("PSM_ID")) {
                // Field tags rely on a MessageModel.MyMessage tag having come first, because
                // currMessage is null until then.
                currMessage.setPSM_ID(getText());
            } else if (tagName.equals("PSM_TITLE")) {
                currMessage.setPSM_TITLE(getText());
            } else if (tagName.equals("PSM_IS_XM")) {
                currMessage.setPSM_IS_XM(getText());
            } else if (tagName.equals("PSM_CREATE_DATE")) {
                currMessage.setPSM_CREATE_DATE(getText());
            }

        }

        @Override
        public void onEndTag() throws Exception {
            if (tagName.equals("MessageModel.MyMessage")) {
                Messages.add(currMessage);
            }

        }

        @Override
        public void onStartDocument() throws Exception {
        }

        @Override
        public void onEndDocument() throws Exception {
        }

        public ArrayList<MyMessageBean> getMyMessagelist() {
            return Messages;
        }
    }

    @Override
    public Object parse(String input) throws Exception {
        GetMyMessageParser messageParser = new GetMyMessageParser();
        messageParser.setInput(input);
        messageParser.parseDocument();
        Myonw = messageParser.getMyMessagelist();
        return this;
    }

    public ArrayList<MyMessageBean> getMyMessagelist() {
        return Myonw;
    }

}
