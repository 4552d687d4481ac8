/*
 * Holds endpoint and page addresses as static strings built by concatenating onto base. The static
 * block calls init once at class load, so every field is filled before first use. Because the
 * fields are computed rather than read through base, they are rebuilt only when init runs again.
 */
package com.lorlezo.android.config;

/**
 * 服务器地址。所有接口地址都由 base 一处设置推出（系统属性 podinn.backend 可改），以 / 结尾
 */
public class NetworkInterface {

    /**
     * Read once at class load. The podinn.backend property must be set before this class is first
     * touched for it to take effect, and its value needs a trailing slash for the concatenations
     * below.
     */
    public static String base = System.getProperty("podinn.backend", "http://127.0.0.1:8765/");
    //积分商城
    public static String mall;

    private static String appMember;
    public static String login;
    public static String loginExpire;
    public static String loginJiGuang;
    public static String register;
    public static String resetPassword;
    public static String userInfo;
    public static String closeAccount;
    public static String getMemberExtension;
    public static String operateContentRecommend;
    public static String getDelayedCouponList;

    //网页
    public static String appAbout;
    public static String appShare;
    public static String appVersion;
    public static String memberHandBook;
    public static String privacyAgreement;
    public static String rechargeAgreement;
    public static String registerAgreement;
    public static String websiteHotelDetail;

    static {
        init("master");
    }

    /** 切换服务器环境 (dev / tes / master) 后由 base 重新得出各地址；这里三个环境都是同一个 base */
    public static void init(String environmentType) {
        mall = base;
        // appMember must be built before the endpoints that append to it. With base "X/", login
        // becomes "X/user-service/appMember/login".
        appMember = base + "user-service/appMember/";
        login = appMember + "login";
        loginExpire = appMember + "loginExpire";
        loginJiGuang = appMember + "loginJiGuang";
        register = appMember + "register";
        resetPassword = appMember + "resetPassword";
        userInfo = appMember + "userInfo";
        closeAccount = appMember + "closeAccount";
        getMemberExtension = appMember + "getMemberExtension";
        operateContentRecommend = appMember + "operateContentRecommend";
        // Built from base directly, not from appMember, because it sits under a different path.
        getDelayedCouponList = base + "user-service/h5Coupon/getDelayedCouponList";
        //网页
        appAbout = base + "pages/appAbout.html";
        appShare = base + "pages/appShare.html";
        appVersion = base + "pages/appVersion.html";
        memberHandBook = base + "pages/memberHandBook.html";
        privacyAgreement = base + "pages/privacyAgreement.html";
        rechargeAgreement = base + "pages/rechargeAgreement.html";
        registerAgreement = base + "pages/registerAgreement.html";
        websiteHotelDetail = base + "pages/websiteHotelDetail.html";
    }
}
