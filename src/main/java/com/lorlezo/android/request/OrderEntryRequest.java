/*
 * Sends a code and a card number to one of two SOAP operations, chosen by the mode given at
 * construction. The same mode is passed to OrderEntryParser so the parsing matches the operation
 * that was called. Both operations receive the same two properties.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.OrderEntryParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 零售码价码提交
 */
public class OrderEntryRequest implements Request {
    /**
     * The constructor always replaces this initial 0 with its argument.
     */
    private int mode = 0;
    private PodinnActivity activity;
    private String code;
    private String cardNo;

    public OrderEntryRequest(PodinnActivity activity, int mode,
            String code, String cardNo) {
        this.activity = activity;
        this.mode = mode;
        this.code = code;
        this.cardNo = cardNo;
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());
        soapObject.addProperty("code", this.code);
        soapObject.addProperty("cardNo", this.cardNo);
        return soapObject;
    }

    @Override
    public String getMethodName() {
        // Only mode 0 selects GetOrderEntryWithVandS; any other value, e.g. 1 or -1, selects
        // SetOrderPriceCode.
        if (mode == 0) {

            return "GetOrderEntryWithVandS";
        } else {
            return "SetOrderPriceCode";
        }
    }

    @Override
    public Parser getParser() {

        // A new parser is made on each call and is told the mode, so it can read the reply of the
        // operation chosen in getMethodName.
        return new OrderEntryParser(mode);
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
