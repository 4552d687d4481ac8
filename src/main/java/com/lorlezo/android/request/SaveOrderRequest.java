/*
 * Submits order payment details through SaveOrder. payWay is fixed, while cash and sfz come from
 * the constructor. SaveOrderParser reads the reply and getFragment returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.SaveOrderParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 提交订单信息请求
 */
public class SaveOrderRequest implements Request {
    private PodinnActivity activity;
    private String sfz;
    private String cash;

    /**
     * Arguments come as cash then sfz, the reverse of the field declarations, so callers must pass
     * the amount first.
     */
    public SaveOrderRequest(PodinnActivity activity, String cash, String sfz) {
        this.activity = activity;
        this.cash = cash;
        this.sfz = sfz;

    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());
        // payWay is always "0"; nothing in this class changes it.
        soapObject.addProperty("payWay", "0");
        soapObject.addProperty("cash", cash);
        soapObject.addProperty("sfz", sfz);
        return soapObject;
    }

    @Override
    public String getMethodName() {

        return "SaveOrder";
    }

    @Override
    public Parser getParser() {

        return new SaveOrderParser();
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
