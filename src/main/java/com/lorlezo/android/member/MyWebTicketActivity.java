/*
 * Hosts the coupon H5 pages in a WebView. After views load, the start URL gets the guest id,
 * mobile and two channel values appended and is loaded with a platform header; every link the page
 * follows is reloaded in the same view with that header. Each page start sets the title and
 * whether the coupon home is showing, which back handling uses. Page scripts reach native screens
 * through the JavaScriptObject bridge.
 */
package com.lorlezo.android.member;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.config.OrderEvent;
import com.lorlezo.android.foundation.HttpShowActivity_;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.activity.PodHotelNewDetailActivity_;
import com.lorlezo.android.hotel.HotelListActivity_;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.wapservice.MethodName;

import java.util.LinkedHashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_web_primeval) // 优惠券h5
public class MyWebTicketActivity extends PodinnActivity {
    @ViewById
    TextView titleText;
    @ViewById
    WebView webView;
    /**
     * Optional start URL; when empty, the coupon page under the network base is used.
     */
    @Extra
    String url = "";

    @Bean
    LoginState loginState;
    private Activity activity = MyWebTicketActivity.this;
    /**
     * Extra headers sent with every load; filled in initLoadUrl and reused by the client for
     * followed links.
     */
    private Map<String, String> requestMap = new LinkedHashMap<>();
    @ViewById
    View share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 开启硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @AfterViews
    void initMyWebTicketActivity() {
        ViewUtils.setInvisible(share, true);
        // An absent or empty extra falls back to the coupon home page.
        if (TextUtils.isEmpty(url)) {
            url = NetworkInterface.base + MethodName.H5COUPON;
        }
        String guestId = MyMember.cardBean.getGuestId();
        String phone = MyMember.memberBean.getMobile();
        // Parameters are appended with no separator, so the URL must already end with ? or &; for
        // guest G and mobile M the tail becomes guestId=G&mobile=M&channel1=...&channel2=....
        StringBuffer buffer = new StringBuffer(url).append("guestId=")
                .append(guestId).append("&")
                .append("mobile=").append(phone).append("&")
                .append("channel1=").append(OrderEvent.PACKAGE_CHANNEL1).append("&")
                .append("channel2=").append(OrderEvent.PACKAGE_CHANNEL2);
        url = buffer.toString();
        initLoadUrl(url);
    }

    @Click
    void back() {
        onBackPressed();
    }

    /**
     * Set in onPageStarted whenever the URL contains the coupon home path.
     */
    private boolean isHome;

    @Override
    public void onBackPressed() {
        // On the coupon home, back closes the screen even if history exists; elsewhere it steps
        // back through history until there is none.
        if (isHome) {
            finishOut();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishOut();
        }
    }

    private void finishOut() {
        pullOutAnimation();
        finish();
    }

    private void initLoadUrl(final String titleOrlink) {
        WebSettings ws = webView.getSettings();
        // Appends a version token to the default user agent; it is applied before the first load
        // below.
        String userAgent = ws.getUserAgentString() + " podinnVersion/" + PodinnActivity.getVersionName();
        // Exposes JavaScriptObject to page scripts under the name given here; only its
        // @JavascriptInterface methods are callable.
        webView.addJavascriptInterface(new JavaScriptObject(), "podinnJsObject");
        WebChromeClient c = new WebChromeClient();
        webView.setWebChromeClient(c);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(webViewClient);
        ws.setUserAgentString(userAgent);
        ws.setJavaScriptEnabled(true);
        ws.setBuiltInZoomControls(true);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        System.out.println("MyWebTicketActivity——link=:" + titleOrlink);
        // Every load sends a platform header of android_ followed by the version name.
        requestMap.put("platform", "android_" + PodinnActivity.getVersionName());
        webView.loadUrl(titleOrlink, requestMap);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Titles are chosen by URL substring: the coupon-center path gets its own title, any
            // other page the my-coupons title.
            if (url.contains(MethodName.COUPONCENTER)) {
                titleText.setText("领券中心");
            } else {
                titleText.setText("我的优惠券");
            }

            if (url.contains(MethodName.H5COUPON)) {
                isHome = true;
            } else {
                isHome = false;
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Reloading in the same view and returning true keeps navigation inside this WebView
            // and sends the headers on followed links.
            view.loadUrl(url, requestMap);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String requestUrl;
            // getUrl needs API 21; below that the request's string form is used as the URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                requestUrl = request.getUrl().toString();
            } else {
                requestUrl = request.toString();
            }
            view.loadUrl(requestUrl, requestMap);
            return true;
        }
    };

    /**
     * Bridge methods called from page JavaScript; each starts a native screen with the push-in
     * animation.
     */
    public class JavaScriptObject {
        @JavascriptInterface
        public void toHotelList2(String couponNo) {
            HotelListActivity_.intent(activity).couponNo(couponNo).start();
            pushInAnimation();
        }

        @JavascriptInterface
        public void startHotelDetail(String hotelCode) {
            PodHotelNewDetailActivity_.intent(activity).hotelCode(hotelCode).start();
            pushInAnimation();
        }

        @JavascriptInterface
        public void upgrade(String guestId) {
            // Builds the member-card page URL with the given guest id and both channel values,
            // then opens it in the in-app web screen with type 2 and sharing off.
            String upgradeUrl = NetworkInterface.base + "user-service/h5member/memberCard?";
            StringBuffer buffer = new StringBuffer(upgradeUrl).append("guestId=")
                    .append(guestId).append("&")
                    .append("channel=").append(OrderEvent.PACKAGE_CHANNEL1).append("&")
                    .append("channel2=").append(OrderEvent.PACKAGE_CHANNEL2);
            upgradeUrl = buffer.toString();
            HttpShowActivity_.intent(activity).title("住友会").link(upgradeUrl).type(2).isShare(false).start();
            pushInAnimation();
        }

    }
}
