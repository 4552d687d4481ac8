/*
 * Cancels an order through the CancelOrder SOAP call. The four strings given to the constructor
 * are stored unchanged and copied into the request. No fragment is involved, and
 * OrderManagerCancelParser reads the reply.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.OrderManagerCancelParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 取消订单请求
 */
public class OrderManagerCancelRequest implements Request {
    private PodinnActivity activity;
    private String mobile;
    private String orderId;
    private String disputeMoney;
    private String cancelReason;

    public OrderManagerCancelRequest(PodinnActivity activity, String mobile,
            String orderId, String disputeMoney, String cancelReason) {
        this.activity = activity;
        this.mobile = mobile;
        this.orderId = orderId;
        this.disputeMoney = disputeMoney;
        this.cancelReason = cancelReason;
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());
        // orderId is sent as given, unlike OrderManagerDetaileRequest, which encrypts its order id
        // before sending.
        soapObject.addProperty("orderId", orderId);
        soapObject.addProperty("mobile", mobile);
        // Wire names here differ from the field names (DispoteMoney for disputeMoney, cancelReson
        // for cancelReason); renaming the fields must leave these strings as written.
        soapObject.addProperty("DispoteMoney", disputeMoney);
        soapObject.addProperty("cancelReson", cancelReason);
        return soapObject;
    }

    @Override
    public String getMethodName() {
        return "CancelOrder";
    }

    @Override
    public Parser getParser() {

        return new OrderManagerCancelParser();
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
