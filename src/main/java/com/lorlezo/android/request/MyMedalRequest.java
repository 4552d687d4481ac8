/*
 * Describes the MyMedal SOAP call. getSoapObject builds a request in the tempuri.org namespace,
 * names the operation from getMethodName and adds one property, dataType set to json. getParser
 * hands back a new MyMedalParser for the reply.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.MyMedalParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 我的勋章
 */
public class MyMedalRequest implements Request {
    private PodinnActivity activity;
    /**
     * Fragment passed at construction and returned unchanged by getFragment; it stays null if the
     * caller passes null.
     */
    private BaseFragment fragment;

    public MyMedalRequest(PodinnActivity activity, BaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());
        soapObject.addProperty("dataType", "json");
        return soapObject;
    }

    @Override
    public String getMethodName() {

        return "MyMedal";
    }

    @Override
    public Parser getParser() {

        return new MyMedalParser();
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
