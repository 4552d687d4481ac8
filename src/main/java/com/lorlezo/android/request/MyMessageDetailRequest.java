/*
 * Wraps the MyMessageDetail SOAP call for one message. The id given to the constructor is sent as
 * the only property, named id, and the reply goes to a PublicStringParser. No fragment is tied to
 * this request, so getFragment returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.PublicStringParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 消息详情请求
 */
public class MyMessageDetailRequest implements Request {
    private PodinnActivity activity;
    /**
     * Sent as given under the property name id; nothing here checks it for null or empty.
     */
    private String messageId;

    public MyMessageDetailRequest(PodinnActivity activity, String messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());
        soapObject.addProperty("id", messageId);
        return soapObject;
    }

    @Override
    public String getMethodName() {

        return "MyMessageDetail";
    }

    @Override
    public Parser getParser() {

        return new PublicStringParser();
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
