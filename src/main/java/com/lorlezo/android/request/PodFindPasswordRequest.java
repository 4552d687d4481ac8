/*
 * Sends one step of the GetPassword flow, the same operation and set of properties as
 * PodEditPasswordRequest, but adds step first and mobileOrEmail last. Every value comes straight
 * from the constructor. PublicStringParser reads the reply and getFragment returns null.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.PublicStringParser;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;

import org.ksoap2.serialization.SoapObject;

/**
 * 找回密码
 */
public class PodFindPasswordRequest implements Request {
    private PodinnActivity activity;
    // 步骤
    private String step;
    // 手机或者邮箱
    private String mobileOrEmail;
    // 验证方式
    private String confirmWay;
    /**
     * 验证码
     */
    private String checkCode;

    /**
     * Passed unchanged into the password property on every step; nothing here checks it.
     */
    private String password;

    /**
     * Same parameter order as PodEditPasswordRequest, so a call site can switch between the two
     * classes without reordering its arguments.
     */
    public PodFindPasswordRequest(PodinnActivity activity, String step, String confirmWay,
            String checkCode, String password, String mobileOrEmail) {
        this.activity = activity;
        this.step = step;
        this.confirmWay = confirmWay;
        this.checkCode = checkCode;
        this.password = password;
        this.mobileOrEmail = mobileOrEmail;
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());
        soapObject.addProperty("step", step);
        soapObject.addProperty("ConfirmWay", confirmWay);
        soapObject.addProperty("CheckCode", checkCode);
        soapObject.addProperty("password", password);
        soapObject.addProperty("mobileOrEmail", mobileOrEmail);
        return soapObject;
    }

    @Override
    public String getMethodName() {

        return "GetPassword";
    }

    @Override
    public Parser getParser() {

        return new PublicStringParser();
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
