/*
 * Holds the relative backend endpoint paths the app requests, each built once at class load by
 * joining a service prefix, a module segment and an action name. Every private segment ends in a
 * slash, and most public paths end in "?" so a caller can append the query string directly. Java
 * runs static initializers in source order and rejects forward references by simple name, so the
 * segment fields must stay above the paths that use them. No field is final, but each path is
 * computed once, so reassigning a segment later leaves paths already built from it unchanged.
 */
package com.lorlezo.android.wapservice;

public class MethodName {

    /**
     * Used only after baseService, e.g. FILTER becomes "base-service/base/get?", and likewise for
     * WARETYPE, UPDATEAPK and GETTIME.
     */
    private static String base = "base/";
    private static String baseService = "base-service/";
    /**
     * Used only in DONATION, which gives "user-service/app/pointContributePage?".
     */
    private static String app = "app/";
    /**
     * Member module under user-service, e.g. CHECKCOUPON = "user-service/lorlezoMember/card?"; it
     * is a separate segment from appmember, which builds the login, register, recommender-check
     * and member SMS paths.
     */
    private static String member = "lorlezoMember/";
    private static String pms = "pms/";
    /**
     * Joined only to hotelService, giving SMS = "hotel-service/sms/send?"; MEMBERSMS sends through
     * "user-service/appMember/" instead.
     */
    private static String sendSms = "sms/";
    /**
     * Sign-in module under user-service, used by SIGNINLIST and SIGNIN, e.g.
     * "user-service/signOn/signOn?".
     */
    private static String sign = "signOn/";
    private static String hotelService = "hotel-service/";
    private static String hotel = "hotel/";
    private static String bargain = "bargainPrice/";
    private static String userService = "user-service/";
    private static String appmember = "appMember/";
    private static String orderService = "order-service/";
    private static String district = "district/";
    private static String orders = "orders/";
    /**
     * Payment module under order-service, e.g. PAYMODE = "order-service/pay/payChannel?";
     * INTEGRALCARDPAY writes its own "store-service/pay/" prefix as a literal instead of using
     * this segment.
     */
    private static String pay = "pay/";
    /**
     * Plays two roles: directly under order-service ("order-service/recharge/wxpay?") and nested
     * after mobile ("order-service/mobile/recharge/prepay?"), while MOBILWXPAY and MOBILALIPAY
     * spell "recharge/" inline.
     */
    private static String recharge = "recharge/";
    private static String mobile = "mobile/";
    private static String page = "page/";
    private static String comment = "hotelComment/";
    private static String collection = "hotelCollection/";
    private static String invoice = "invoice/";
    /**
     * Yields "order-service/goods/?" for COMMODITIES, but COMMODITY ("order-service/goods/") and
     * ROOMGOODS ("order-service/goods/codes/") end in a slash with no "?", so a caller must append
     * a further path part before any query.
     */
    private static String goods = "goods/";


    /**
     * Worked example: "base-service/" + "pms/" + "getCardBalanceInfo?" gives
     * "base-service/pms/getCardBalanceInfo?".
     */
    public static String LOGINCARDINFO = baseService + pms + "getCardBalanceInfo?";
    //云家发送短信服务接口
    public static String SMS = hotelService + sendSms + "send?";
    //会员服务发送短信接口
    public static String MEMBERSMS = userService + appmember + "sendSms?";
    //近期城市接口
    public static String CITYS = orderService + district + "city?";
    //最后一次定位城市接口
    public static String CITYNAME = orderService + district + "location?";
    //酒店列表接口
    public static String HOTELLIST = hotelService + hotel + "search?";
    //筛选条件列表接口
    public static String FILTER = baseService + base + "get?";
    //酒店详情接口
    public static String HOTELINFO = hotelService + hotel + "get?";
    //酒店预订房间列表
    public static String HOTELROOMS = hotelService + hotel + "activity?";
    //酒店点评
    public static String HOTELCOM = hotelService + hotel + "getHotelComment?";
    //预定房间列表
    public static String CHECKBOOK = orderService + orders + "checkRoomNumber?";
    //验证优惠券
    public static String CHECKCOUPON = userService + member + "card?";
    //每日房价
    public static String EVERYDAYROOM = hotelService + hotel + "getDaliyPrice?";
    //提交订单
    public static String SUBMITORDER = orderService + orders + "?";
    //订单列表
    public static String ORDERLIST = orderService + orders + "member?";
    //获取支付方式
    public static String PAYMODE = orderService + pay + "payChannel?";
    //银联支付
    public static String UNIONPAY = orderService + pay + "unionpay?";
    //支付宝支付
    public static String ALIPAY = orderService + pay + "alipay?";
    //微信支付
    public static String WXPAY = orderService + pay + "wxpay?";
    //积分支付
    public static String PREPAYCARD = orderService + pay + "prepayCard?";
    //取消订单
    public static String ORDERCANCEL = orderService + orders + "cancel?";
    //查询商品
    public static String ORDERGOODS = orderService + goods + "referral?";
    //生成商品订单
    public static String COMMODITIES = orderService + goods + "?";
    //商品类型
    public static String WARETYPE = baseService + base + "code/list?";
    //获取优惠券
    public static String COMMODITY = orderService + goods;
    //查看商品
    public static String ROOMGOODS = orderService + goods + "codes/";
    //会员信息
    public static String ACCOUNTLIST = baseService + pms + "getAccountList?";
    //积分明细
    public static String POINTLIST = baseService + pms + "getPointList?";
    //微信充值
    public static String WXREPAY = orderService + recharge + "wxpay?";
    //快捷充值
    public static String FLASHPAY = orderService + recharge + "unionpay?";
    //支付宝充值
    public static String ALIREPAY = orderService + recharge + "alipay?";
    //充值金额
    public static String MEMBERCARD = userService + member + "memberCard?";
    //手机充值
    public static String MOBILERECHARGE = orderService + mobile + "recharge?";
    //手机微信支付
    public static String MOBILWXPAY = orderService + mobile + "recharge/wxpay?";
    //手机支付宝支付
    public static String MOBILALIPAY = orderService + mobile + "recharge/alipay?";
    //手机闪付
    public static String MOBILEPREPAY = orderService + mobile + recharge + "prepay?";
    //充值记录
    public static String RECHARGELIST = baseService + page + "rechargeList.html?";

    //首页链接
    public static String HOMELINK = baseService + "pageNewControl/findList.html?";
    //发现链接
    public static String FINDLINK = baseService + "pageDiscover/findList.html?";
    //欢迎页链接
    public static String WELCOMELINK = baseService + "pageNewControl/launch.html?";

    //会员升级
    public static String CARDUPGRADE = userService + member + "cardListForApp?";
    //按积分买卡
    public static String POINTUPCARD = userService + member + "pointUpCard?";
    //微信买卡
    public static String UPCARD = userService + member + "moneyUpCardSencond?";
    //版本升级
    public static String UPDATEAPK = baseService + base + "getAppVersionInfo?";
    //特价房列表
    public static String BARGAINLIST = hotelService + bargain + "bargainPriceDetailList?";
    //城市列表
    public static String BARGAINCITY = hotelService + bargain + "bargainPriceList?";
    //特价房活动图片
    public static String BARGAINBANNER = baseService + "pageNewControl/findBargainPrice.html?";
    //特价房热点图片
    public static String BILLBANNER = baseService + "pageNewControl/popUp.html?";
    //钟点房列表
    public static String HOURHOTELLIST = hotelService + hotel + "hour/search?";
    //钟点房列表item
    public static String HOURHOTELPRICELIST = hotelService + hotel + "hour/price?";
    //钟点房订单
    public static String SUBMITHOURORDER = orderService + orders + "hour?";
    //签到时间列表
    public static String SIGNINLIST = userService + sign + "getSignOnLogList?";
    //待签到列表
    public static String SIGNIN = userService + sign + "signOn?";
    //会员充值列表接口
    public static String CARDRECHARGE = orderService + recharge + "getRechargeList?";
    //手机充值记录
    public static String MOBILEORDER = orderService + mobile + recharge + "getMobileRechargeList?";
    //捐赠页面
    public static String DONATION = userService + app + "pointContributePage?";
    //时间接口
    public static String GETTIME = baseService + base + "getSystemTime?";
    //拼车信息
    public static String CAOCAO = baseService + "caocao/caoCaoSpecialTrain?";
    //收藏列表
    public static String COLLECTIONLIST = hotelService + collection + "myCollection?";
    //收藏和取消收藏
    public static String COLLECTHOTEL = hotelService + collection + "collect?";
    //是否取消收藏
    public static String ISCOLLECT = hotelService + collection + "checkCollectHotel?";
    //点评列表
    public static String COMMENTLIST = hotelService + comment + "myComment?";
    //点评详情
    public static String COMMENDETAIL = hotelService + comment + "toComment?";
    //酒店点评列表
    public static String COMMENTHOTELLIST = hotelService + comment + "list?";
    //酒店历史订单表
    public static String OLDORDERLIST = orderService + orders + "history/member?";
    //酒店历史订单详情
    public static String OLDORDERDETAIL = orderService + orders + "history/detail?";
    //积分充值卡分接口
    public static String INTEGRALCARDPAY = "store-service/pay/prepayCard?";
    //发票js接口
    public static String ISSUEINVOICE = hotelService + invoice + "index?";
    //发票审核接口
    public static String EXAMINEINVOICE = hotelService + invoice + "mineUI?";
    //个人详情接口
    public static String PERSONALINFO = userService + member + "guestInfo?";
    //h5优惠券列表
    public static String H5COUPON=userService + "h5Coupon/myCoupon?";
    /**
     * Writes the h5Coupon module inline rather than as a segment field, giving
     * "user-service/h5Coupon/couponCenterUI?".
     */
    public static String COUPONCENTER =userService + "h5Coupon/couponCenterUI?";
    //钟点房每日房价
    public static String HOURROOMPRICE=hotelService+hotel+"hour/getDailyPrice?";
    //订单页选房
    public static String CHOOSEROOM=orderService + orders + "canOccupyRoom?";
    //选择酒店房间
    public static String ROOMPAGE=orderService + "orderRoom/occupyRoom?";
   /**
    * Resolves to "hotel-service/hotel/checkContinuousStayRule?".
    */
   public static String ISORDER=hotelService + hotel + "checkContinuousStayRule?";
    /**
     * Unlike the other paths it starts with "/" and ends in "userId=" rather than "?", so the
     * caller appends the user id value directly.
     */
    public static String NEWINTRGRA="/user-service/wx/page1?userId=";
    //登录
    public static String LOGIN = userService + appmember + "login?";
    //注册
    public static String REGISTER = userService + appmember + "register?";
    //校验推荐码
    public static String CHECKSMID = userService + appmember + "checkSmId?";
    //会员价
    public static String MEMBERPRICE = hotelService + hotel + "memberPrice?";
    //领取小程序优惠券
    public static String WXRECEIVE = userService + "h5Coupon/wxReceive?";
}
