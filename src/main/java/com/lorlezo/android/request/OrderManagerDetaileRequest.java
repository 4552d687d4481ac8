/*
 * Loads one order's details through GetOrderDetail. Before it is sent as orderID, the order id is
 * encrypted by AESUtil with the key from WebServiceLogin.getSecurityKey. The mobile number goes in
 * plain text, and OrderManagerDetaileParser reads the reply.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.OrderManagerDetaileParser;
import com.lorlezo.android.webservice.AESUtil;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;
import com.lorlezo.android.webservice.WebServiceLogin;

import org.ksoap2.serialization.SoapObject;

/**
 * 我的订单详情请求
 */
public class OrderManagerDetaileRequest implements Request {
    private PodinnActivity activity;
    private String mobile;
    private String orderId;

    public OrderManagerDetaileRequest(PodinnActivity activity, String mobile,
            String orderId) {
        this.activity = activity;
        this.mobile = mobile;
        this.orderId = orderId;
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());

        // 加密后的orderId
        String aesOrderId = AESUtil.encrypt(orderId,
                WebServiceLogin.getSecurityKey());
        // Encryption runs each time getSoapObject is called, so the key must be available from
        // WebServiceLogin at that moment, not only at construction.
        soapObject.addProperty("orderID", aesOrderId);
        soapObject.addProperty("mobile", mobile);
        // Fixed value "1" is sent on every call; no field or argument changes it.
        soapObject.addProperty("realReserveHour", "1");
        return soapObject;
    }

    @Override
    public String getMethodName() {

        return "GetOrderDetail";
    }

    @Override
    public Parser getParser() {

        return new OrderManagerDetaileParser();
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
