/*
 * Hosts the points mall web page in a WebView and bridges it to native screens and payments. After
 * the views are bound, the mall home page is loaded with the member's mobile number, an
 * app-specific user agent and a platform header. Pages call the JavaScriptObject methods to open
 * native screens or start a payment, but only while the current page's host matches the mall host.
 * Order number and amount from those calls are kept in fields so later EventBus events, or
 * completion of a payment, can reload the mall's order success page for the same order.
 */
package com.lorlezo.android.member;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.alipay.PayHelper;
import com.lorlezo.android.alipay.WebAliBean;
import com.lorlezo.android.card.CardListActivity_;
import com.lorlezo.android.card.CardListBean;
import com.lorlezo.android.card.UpdateCardEvent;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.config.OrderEvent;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.hotel.HotelListActivity_;
import com.lorlezo.android.myInfo.PersonalInfoActivity_;
import com.lorlezo.android.payment.PayCardActivity_;
import com.lorlezo.android.payment.PayCompleteEvent;
import com.lorlezo.android.wapservice.MethodName;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 商城
 */
@EActivity(R.layout.activity_web_primeval)
public class IntegralMallActivity extends PayHelper {


    /**
     * The AndroidAnnotations-generated subclass binds these by view id before
     * initIntegralMallActivity runs.
     */
    @ViewById TextView titleText;
    @ViewById WebView webView;
    @ViewById View share;
    /**
     * Lets the inner JavaScriptObject pass this activity to intent builders.
     */
    private Activity activity = this;
    /**
     * Set by onPageStarted: true while the loading URL contains "index.jsp", so back leaves the
     * screen instead of walking the page history.
     */
    private boolean isHome;
    private boolean startPay;
    /**
     * Business number of the current mall order, written by toAlipaySignStr or integralToPayCard
     * and used to build the success page URL.
     */
    private String orderNo = "";
    private String faceValue = "";
    /**
     * Volatile because onPageStarted writes it on the UI thread while bridge methods read it on
     * the WebView's JavaScript thread.
     */
    private volatile String currentPageUrl = "";
    /**
     * Extra request headers sent with every load this class starts; a LinkedHashMap keeps them in
     * insertion order.
     */
    private Map<String, String> requestMap = new LinkedHashMap<>();

    /**
     * Runs on the main thread when a card is chosen; it stores the card globally and opens card
     * payment with the orderNo and faceValue saved by integralToPayCard.
     */
    public void onEventMainThread(UpdateCardEvent event){
        Log.e("appdebug","UpdateCardEvent");
        MyMember.cardBean = event.getCardBean();
        if (faceValue != null){
            PayCardActivity_.intent(this).integralNo(orderNo).payMoney(faceValue).cardBean(MyMember.cardBean).start();
        }
    }
    /**
     * After a card payment completes, shows the mall's success page for the stored order.
     */
    public void onEventMainThread(PayCompleteEvent event){
        Log.e("appdebug","OrderCardPaySuccessEvent");
        String url = NetworkInterface.mall + "store-service/order/orderSuccess" + "?businessNo=" + orderNo;
        webView.loadUrl(url);
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the onEventMainThread handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Window hardware acceleration pairs with the WebView's hardware layer set in initLoadUrl.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        try {
            // Guarded so an unregister failure during teardown only logs a stack trace.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once the views are injected, so webView and titleText are non-null here.
     */
    @AfterViews
    void initIntegralMallActivity(){
        titleText.setText("权益兑换");
        ViewUtils.setInvisible(share,true);
        String mobile = MyMember.memberBean.getMobile();
        // The home URL carries the member's mobile number as the account query parameter.
        String link = NetworkInterface.mall + "store-service/index.jsp" + "?account=" + mobile;
        initLoadUrl(link);
    }

    /**
     * Success hook inherited from PayHelper; like the PayCompleteEvent handler it reloads the
     * success page using the orderNo set before payment started.
     */
    @Override
    protected void defrayComplete() {
        super.defrayComplete();
        String url = NetworkInterface.mall + "store-service/order/orderSuccess" + "?businessNo=" + orderNo;
        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initLoadUrl(final String link) {
        WebSettings webSettings = webView.getSettings();
        String version = PodinnActivity.getVersionName();
        // Appends " podinnVersion/" plus the app version name to the default user agent so the
        // page can detect the app.
        String UserAgentString = webView.getSettings().getUserAgentString() + " podinnVersion/" + version;

        // Exposes JavaScriptObject to page scripts as the global podinnJsObject; its methods run
        // on a background thread, not the UI thread.
        webView.addJavascriptInterface(new JavaScriptObject(),"podinnJsObject");
        webSettings.setUserAgentString(UserAgentString);
        webSettings.setJavaScriptEnabled(true); //设置使用够执行JS脚本
        webSettings.setBuiltInZoomControls(true);//设置使能够支持缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        // Both shouldOverrideUrlLoading overloads always return true, so the WebView never
        // navigates by itself: pay schemes go to startPay and every other URL is reloaded through
        // loadUrl so the requestMap headers travel with each navigation.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded here so isMallPage checks the page that is loading now, before it
                // finishes.
                currentPageUrl = url;
                if (url.contains("index.jsp")){
                    isHome = true;
                }else {
                    isHome = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The "up" prefix matches any URL whose text starts with those two letters, not
                // only a single scheme.
                if (url.startsWith("weixin://")||url.startsWith("alipays://")||url.startsWith("up")){
                    startPay(url);
                    return true;
                }else {
                    view.loadUrl(url,requestMap);
                    return true;
                }
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url;
                // From Lollipop the request URL comes from getUrl(); below that the request's
                // toString() is used.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    url = request.getUrl().toString();
                }else {
                    url = request.toString();
                }

                if (url.startsWith("weixin://")||url.startsWith("alipays://")||url.startsWith("up")){
                    startPay(url);
                    return true;
                }else {
                    view.loadUrl(url,requestMap);
                    return true;
                }
            }
        });
        System.out.println("IntegralMallActivity——link=:" + link);
        String versionName = PodinnActivity.getVersionName();
        String openVersion = "android_" + versionName;
        // Filled before the first loadUrl; the WebViewClient reuses the same map for later loads,
        // so they carry this header too. For version name V the value is "android_V".
        requestMap.put("platform",openVersion);
        webView.loadUrl(link,requestMap);
    }


    @Click void back(){
        onBackPressed();
    }
    /**
     * Order matters: on the home page it closes even when history exists; elsewhere it steps back
     * through WebView history and closes only when none is left.
     */
    @Override public void onBackPressed() {
        if (isHome){
            finishOut();
        }else if (webView.canGoBack()){
            webView.goBack();
        }else {
            finishOut();
        }
    }

    /**
     * 开启支付
     */
    private void startPay(String url) {
        // Hands the pay URL to whatever installed app handles it through ACTION_VIEW.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) { // 没装这个支付应用：留在本页
            Toaster.showShort(this, "未安装该支付应用");
        }
    }
    private void finishOut(){
        pullOutAnimation();
        finish();
    }

    private boolean isMallPage() {
        String pageUrl = currentPageUrl;
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        String mallHost = Uri.parse(NetworkInterface.mall).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(mallHost);
    }

    /**
     * Every method returns early unless isMallPage holds, so pages from other hosts cannot trigger
     * native navigation or payment.
     */
    public class JavaScriptObject {

        @JavascriptInterface
        public void startToReCharge(){ //我的钱包
            if (!isMallPage()) {
                return;
            }
            MyWalletActivity_.intent(activity).start();
            pushInAnimation();
        }
        @JavascriptInterface
        public void startToHomepage(){//主页
            if (!isMallPage()) {
                return;
            }
            HotelListActivity_.intent(activity).start();
            pushInAnimation();
        }
        @JavascriptInterface
        public void startToInfo(){//个人信息
            if (!isMallPage()) {
                return;
            }
            PersonalInfoActivity_.intent(activity).start();
            pushInAnimation();
        }
        @JavascriptInterface
        public void startToCommentList(){//我的点评 H5
            if (!isMallPage()) {
                return;
            }
            String base = NetworkInterface.base;
            // The comment list URL is the base plus the COMMENTLIST path with guestId and
            // guestName appended as given, without encoding.
            String guestId = MyMember.cardBean.getGuestId();
            String memberName = MyMember.memberBean.getName();
            StringBuffer linkBuffer = new StringBuffer(base)
                    .append(MethodName.COMMENTLIST)
                    .append("guestId=").append(guestId).append("&guestName=").append(memberName);
            String link = linkBuffer.toString();
            HttpShowActivity_.intent(activity).title("我的点评").link(link).isShare(false).start();
            pushInAnimation();
        }

        @JavascriptInterface
        public void startToSignIn(){//日常签到 H5
            if (!isMallPage()) {
                return;
            }
            SignInActivity_.intent(activity).start();
            pushInAnimation();
        }
        @JavascriptInterface
        public void toAlipaySignStr(String prepay){
            if (!isMallPage()) {
                return;
            }
            Log.i("prepay",prepay);
            try {
                Gson gson = new Gson();
                // The JSON is mapped to WebAliBean; its businessNo is saved before paying so the
                // success page shows the right order, and an empty signStr skips payment. A parse
                // error is caught and only printed.
                WebAliBean aliBean = gson.fromJson(prepay, WebAliBean.class);
                String signStrStr = aliBean.getSignStr();
                orderNo = aliBean.getBusinessNo();
                if (!TextUtils.isEmpty(signStrStr)){
                    aliPay(signStrStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void integralToPayCard(String orderNumber,String money){
            if (!isMallPage()) {
                return;
            }
            // Kept in fields so the UpdateCardEvent handler can open payment with the same order
            // once a card is picked.
            orderNo = orderNumber;
            faceValue = money;
            CardListBean cardListDto = MyMember.memberBean.getCardListDto();
            // With a card list on the member, payment opens at once; without one, the card list
            // screen opens first, keyed by the current card's PMS number.
            if (cardListDto != null){
                PayCardActivity_.intent(activity).payMoney(faceValue).integralNo(orderNo).cardBean(cardListDto).start();
            }else {
                CardListActivity_.intent(activity).pmsCardNo(MyMember.cardBean.getPmsCardNo()).start();
                pushInAnimation();
            }
        }

        @JavascriptInterface
        public void startCoupon() {//优惠券
            if (!isMallPage()) {
                return;
            }
            MyWebTicketActivity_.intent(activity).start();
            // Unlike the other bridge methods, this one and startMemberCard close the mall after
            // starting the next screen.
            finish();
        }
        @JavascriptInterface
        public void startMemberCard() {//商城 我的会员卡
            if (!isMallPage()) {
                return;
            }
            // Member card URL: guestId plus the two package channel constants as query parameters.
            String base = NetworkInterface.base + "user-service/h5member/memberCard?";
            String guestId = MyMember.cardBean.getGuestId();
            StringBuffer linkBuffer = new StringBuffer(base)
                    .append("guestId=").append(guestId)
                    .append("&channel=").append(OrderEvent.PACKAGE_CHANNEL1)
                    .append("&channel2=").append(OrderEvent.PACKAGE_CHANNEL2);
            String link = linkBuffer.toString();
            HttpShowActivity_.intent(activity).title("住友会").link(link).type(2).isShare(false).start();
            finish();
        }
    }
}
