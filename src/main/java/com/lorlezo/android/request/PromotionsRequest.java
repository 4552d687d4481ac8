/*
 * Lists promotions of one type through FavourableSearchList. Only the type varies; paging is
 * fixed, so every call asks for page 1 with a page size of 50. PromotionsParser reads the reply,
 * and getFragment returns the fragment given at construction.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.PromotionsParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 优惠活动列表请求
 */
public class PromotionsRequest implements Request {
    private PodinnActivity activity;
    // 类型
    private String type;
    private BaseFragment fragment;

    public PromotionsRequest(PodinnActivity activity,String type, BaseFragment fragment) {
        this.activity = activity;
        this.fragment=fragment;
        this.type=type;
    }
 

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());
        // Always page "1" with size "50"; this class offers no way to ask for a later page.
        soapObject.addProperty("pageIndex", "1");
        soapObject.addProperty("pageSize", "50");
        // The type string is sent unchanged as the type property.
        soapObject.addProperty("type", type);
        return soapObject;
    }

    @Override
    public String getMethodName() {

        return "FavourableSearchList";
    }

    @Override
    public Parser getParser() {

        return new PromotionsParser();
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
