/*
 * Registers a new account through Register3_2. The constructor fills mobile, email, password, code
 * and referrer. name, sfz, regType and from keep their initial values unless setRegType replaces
 * regType. getSoapObject adds each value, encrypts a non-empty referrer mobile with AESUtil and
 * appends the client version code from Tools. RegisterParser reads the reply.
 */
package com.lorlezo.android.request;

import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.parsers.RegisterParser;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.webservice.AESUtil;
import com.lorlezo.android.webservice.Parser;
import com.lorlezo.android.webservice.Request;
import com.lorlezo.android.webservice.WebServiceLogin;

import org.ksoap2.serialization.SoapObject;

/**
 * 注册请求
 */
public class RegisterRequest implements Request {
    private PodinnActivity activity;
    /**
     * No constructor or setter sets name or sfz, so both are sent with their initial values.
     */
    private String name = "";
    private String email;
    private String sfz = "";
    private String mobile;
    private String password;
    /**
     * 验证码
     */
    private String mobileCode;

    /**
     * Default registration type; setRegType can replace it before getSoapObject is called.
     */
    private String regType = "mobile_new_new_android";
    /**
     * 渠道代码
     */
    private String from = "23101";

    /**
     * 推荐人手机号
     */
    private String recommendMobile;

    public RegisterRequest(PodinnActivity activity, String mobile,
            String email, String password, String mobileCode,
            String recommendMobile) {
        this.activity = activity;
        this.mobile = mobile;
        this.email = email;
        this.password = password;
        this.mobileCode = mobileCode;
        this.recommendMobile = recommendMobile;
    }

    public String getRegType() {
        return regType;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    @Override
    public SoapObject getSoapObject() {
        SoapObject soapObject = new SoapObject("http://tempuri.org/",
                getMethodName());
        soapObject.addProperty("name", name);
        soapObject.addProperty("sfz", sfz);
        soapObject.addProperty("email", email);
        soapObject.addProperty("mobile", mobile);
        soapObject.addProperty("password", password);
        soapObject.addProperty("regType", regType);
        soapObject.addProperty("mobileCode", mobileCode);
        soapObject.addProperty("from", from);
        // recommendMobile must not be null here, because equals is called on it. A non-empty
        // number is overwritten in the field by its AESUtil encryption under the WebServiceLogin
        // key; an empty one is left unchanged.
        if(!recommendMobile.equals("")){
            recommendMobile = AESUtil.encrypt(recommendMobile, WebServiceLogin.getSecurityKey());
        }
        // Added after the check above, so it carries the ciphertext for a non-empty number and the
        // original value otherwise.
        soapObject.addProperty("recommendMobile", recommendMobile);
        // 客户端版本
        soapObject.addProperty("ver", String.valueOf(Tools.getVersionCode(activity)));
        return soapObject;
    }

    @Override
    public String getMethodName() {

        return "Register3_2";
    }

    @Override
    public Parser getParser() {
        return new RegisterParser();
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
