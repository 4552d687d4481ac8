package com.lorlezo.android.config;

/**
 * 服务器地址。所有接口地址都由 base 一处设置推出（系统属性 podinn.backend 可改），以 / 结尾
 */
public class NetworkInterface {

    public static String base = System.getProperty("podinn.backend", "http://127.0.0.1:8765/");
    //积分商城
    public static String mall = base;

    private static String appMember = base + "user-service/appMember/";
    public static String login = appMember + "login";
    public static String loginExpire = appMember + "loginExpire";
    public static String loginJiGuang = appMember + "loginJiGuang";
    public static String register = appMember + "register";
    public static String resetPassword = appMember + "resetPassword";
    public static String userInfo = appMember + "userInfo";
    public static String closeAccount = appMember + "closeAccount";
    public static String getMemberExtension = appMember + "getMemberExtension";
    public static String operateContentRecommend = appMember + "operateContentRecommend";
    public static String getDelayedCouponList = base + "user-service/h5Coupon/getDelayedCouponList";

    //网页
    public static String appAbout = base + "pages/appAbout.html";
    public static String appShare = base + "pages/appShare.html";
    public static String appVersion = base + "pages/appVersion.html";
    public static String memberHandBook = base + "pages/memberHandBook.html";
    public static String privacyAgreement = base + "pages/privacyAgreement.html";
    public static String rechargeAgreement = base + "pages/rechargeAgreement.html";
    public static String registerAgreement = base + "pages/registerAgreement.html";
    public static String websiteHotelDetail = base + "pages/websiteHotelDetail.html";
}
