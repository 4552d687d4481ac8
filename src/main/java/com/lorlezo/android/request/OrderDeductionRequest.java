/*
 * Submits a deduction for one order. The order number becomes the orderNo property, and the
 * operation name comes from the shared MethodName.ORDER_DEDUCTION constant instead of being
 * written inline. OrderDeductionParser reads the reply, and getFragment always returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.constants.MethodName;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.OrderDeductionParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 提交扣款
 */
public class OrderDeductionRequest implements Request {
    private PodinnActivity activity;
    private String orderNo;

    public OrderDeductionRequest(PodinnActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());
        soapObject.addProperty("orderNo", orderNo);
        return soapObject;
    }

    @Override
    public String getMethodName() {

        // Name is read from MethodName, so changing that constant changes which service operation
        // this request calls.
        return MethodName.ORDER_DEDUCTION;
    }

    @Override
    public Parser getParser() {

        return new OrderDeductionParser();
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
