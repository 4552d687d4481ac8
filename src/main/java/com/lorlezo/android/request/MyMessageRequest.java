/*
 * Requests one page of the message list through the MyMessage SOAP call, with replies read by
 * MyMessageParser. The caller picks the page, getSoapObject fixes the page size, and no fragment
 * is attached.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MyMessageParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 消息列表请求
 */
public class MyMessageRequest implements Request {
    private PodinnActivity activity;
    /**
     * Page number is kept as a string and sent unchanged as pageIndex, so callers format it
     * themselves, e.g. "1" for the first page.
     */
    private String pageIndex;

    public MyMessageRequest(PodinnActivity activity, String pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());
        soapObject.addProperty("pageIndex", pageIndex);
        // Page size is fixed: every call asks for pages of 50 messages, whatever pageIndex is.
        soapObject.addProperty("pageSize", "50");
        return soapObject;
    }

    @Override
    public String getMethodName() {

        return "MyMessage";
    }

    @Override
    public Parser getParser() {

        return new MyMessageParser();
    }

    @Override
    public PodinnActivity getActivity() {

        return this.activity;
    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

}
