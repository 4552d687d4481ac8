/*
 * Fetches member information through the GetMemberEntry SOAP call. The call takes no properties,
 * so getSoapObject returns an empty request in the tempuri.org namespace. MyPodinParser reads the
 * reply, and the fragment is optional.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MyPodinParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 会员信息请求
 */
public class MyPodinRequest implements Request {
    private PodinnActivity activity;
    private BaseFragment fragment;

    public MyPodinRequest(PodinnActivity activity, BaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Activity-only form: fragment stays null, so getFragment returns null for requests built this
     * way.
     */
    public MyPodinRequest(PodinnActivity activity) {
        this.activity = activity;
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());
        // No properties are added; the operation name alone identifies the call.
        return soapObject;
    }

    @Override
    public String getMethodName() {

        return "GetMemberEntry";
    }

    @Override
    public Parser getParser() {

        return new MyPodinParser();
    }

    @Override
    public PodinnActivity getActivity() {

        return this.activity;
    }

    @Override
    public BaseFragment getFragment() {
        return fragment;
    }

}
