/*
 * Runs a pull-parser loop over an XML string and passes each start and end tag to overridable
 * callbacks, with the current element name in tagName. setInput must be called before parse.
 */
package com.lorlezo.android.parsers;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * 接口返回的 XML 文档的拉取式解析，子类在各个回调里按 tagName 取值
 */
public abstract class XmlParser {

    protected String tagName;
    private XmlPullParser parser;
    /** getText 已读到下一个事件，主循环先处理它 */
    private boolean pending;

    public void setInput(String input) throws Exception {
        parser = Xml.newPullParser();
        parser.setInput(new StringReader(input == null ? "" : input));
    }

    /** 当前元素的文字；元素里是子元素或为空时返回 "" */
    protected String getText() throws Exception {
        // Only the first call inside a start-tag callback reads anything; a second call finds
        // pending already set and gets "".
        if (pending || parser.getEventType() != XmlPullParser.START_TAG) {
            return "";
        }
        String text = "";
        int event = parser.next();
        if (event == XmlPullParser.TEXT) {
            text = parser.getText();
            event = parser.next();
        }
        // pending tells parse that the reader already sits on the next event. For
        // <Count>5</Count>, this reads TEXT "5" and then END_TAG, and returns "5". parse then
        // handles that END_TAG itself instead of skipping past it with next(), so onEndElement
        // still fires.
        pending = true;
        return event == XmlPullParser.END_TAG ? text : "";
    }

    public void parse() throws Exception {
        onStartDocument();
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            pending = false;
            if (event == XmlPullParser.START_TAG) {
                tagName = parser.getName();
                onStartTag();
                onStartElement();
            } else if (event == XmlPullParser.END_TAG) {
                tagName = parser.getName();
                onEndTag();
                onEndElement();
            }
            event = pending ? parser.getEventType() : parser.next();
        }
        onEndDocument();
    }

    public void parseDocument() throws Exception {
        parse();
    }

    public abstract void onStartDocument() throws Exception;

    public abstract void onEndDocument() throws Exception;

    public void onStartTag() throws Exception {
    }

    public void onEndTag() throws Exception {
    }

    public void onStartElement() throws Exception {
    }

    public void onEndElement() throws Exception {
    }
}
