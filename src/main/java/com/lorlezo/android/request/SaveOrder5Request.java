/*
 * Builds a SaveOrder5 order from a ConfirOrderBean and shared defaults. The stay dates come from
 * PodinnDefault, the hotel, guest and room fields come from the bean, and several values are
 * fixed. The request asks for one room and is tagged with the channel code and
 * OrderEvent.CLIENT_SOURCE. SaveOrder5Parser reads the reply and no fragment is involved.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.constants.OrderEvent;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.SaveOrder5Parser;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 生成订单
 */
public class SaveOrder5Request implements Request {
    private PodinnActivity activity;
    /**
     * The bean's getters are called only inside getSoapObject, so the values it holds at that
     * moment are the ones sent.
     */
    private ConfirOrderBean order;
    /**
     * 渠道号
     */
    private String from = "23101";

    public SaveOrder5Request(PodinnActivity activity, ConfirOrderBean order) {
        this.activity = activity;
        this.order = order;

    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());
        soapObject.addProperty("dCode", "N");
        soapObject.addProperty("memID", "");
        // Check-in and leave dates come from PodinnDefault, not from the order bean, and are read
        // when the request is built.
        soapObject.addProperty("InDate", PodinnDefault.getInTime());
        soapObject.addProperty("InDate2", PodinnDefault.getLeaveTime());
        // Room count is fixed at one; dCode and memID above are fixed values as well.
        soapObject.addProperty("RoomCount", "1");
        soapObject.addProperty("HotelID", order.getHotelID());
        soapObject.addProperty("hotelName", order.getHotelName());
        soapObject.addProperty("LinkMobile", order.getMobile());
        soapObject.addProperty("InName", order.getInName());
        soapObject.addProperty("RoomType", order.getRoomType());
        soapObject.addProperty("RoomTypeName", order.getRoomTypeName());
        // Property name and bean field differ here: LinkEmail is filled from getPayWay.
        soapObject.addProperty("LinkEmail", order.getPayWay());
        // 渠道号
        soapObject.addProperty("from", from);
        // from2 takes OrderEvent.CLIENT_SOURCE and sits next to the fixed channel code sent in
        // from.
        soapObject.addProperty("from2", OrderEvent.CLIENT_SOURCE);
        return soapObject;
    }

    @Override
    public String getMethodName() {

        return "SaveOrder5";
    }

    @Override
    public Parser getParser() {

        return new SaveOrder5Parser();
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
