/*
 * Builds the SOAP call for the SaveOrder7 web method, which creates an order. getSoapObject puts
 * the member ID, encrypted with the login security key, together with hotel, room and guest fields
 * from the order bean and values from shared defaults into one request. getParser supplies the
 * parser for the reply.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.constants.OrderEvent;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.SaveOrder7Parser;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.webservice.AESUtil;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;
import com.lorlezo.android.webservice.WebServiceLogin;

import org.ksoap2.serialization.SoapObject;

/**
 * 新的生成订单方法
 */
public class SaveOrder7Request implements Request {
    /**
     * Stored only so that getActivity can hand it back.
     */
    private PodinnActivity activity;
    /**
     * Read on every getSoapObject call, so changes made to the bean after construction show up in
     * the request.
     */
    private ConfirOrderBean order;

    public SaveOrder7Request(PodinnActivity activity, ConfirOrderBean order) {
        this.activity = activity;
        this.order = order;

    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());
        // memID 加密后提交
        String memID = String.valueOf(MyMember.memberId);
        // The static member ID is turned into text first, and the security key from login must
        // already be set when this runs.
        String aesMemID = AESUtil.encrypt(memID,
                WebServiceLogin.getSecurityKey());
        soapObject.addProperty("memID", aesMemID);
        // Check-in date and arrival time come from static defaults, not from the order bean.
        soapObject.addProperty("InDate", PodinnDefault.getInTime());
        soapObject.addProperty("HotelID", order.getHotelID());
        soapObject.addProperty("hotelName", order.getHotelName());
        soapObject.addProperty("LinkMobile", order.getMobile());
        soapObject.addProperty("InName", order.getInName());
        soapObject.addProperty("RoomType", order.getRoomType());
        soapObject.addProperty("RoomTypeName", order.getRoomTypeName());
        soapObject.addProperty("LinkEmail", order.getPayWay());
        // 预估到达时间
        soapObject.addProperty("arrivalTime", PodinnDefault.hourHotelTime);

        // 渠道号
        soapObject.addProperty("from", "23101");
        soapObject.addProperty("from2", OrderEvent.CLIENT_SOURCE);
        return soapObject;
    }

    @Override
    public String getMethodName() {

        // getSoapObject also uses this as the SOAP method name, so the two always match.
        return "SaveOrder7";
    }

    @Override
    public Parser getParser() {

        return new SaveOrder7Parser();
    }

    @Override
    public PodinnActivity getActivity() {

        return this.activity;
    }

    @Override
    public BaseFragment getFragment() {
        // This request has no fragment, only an activity.
        return null;
    }

}
