/*
 * Shows a web page inside a WebView, with an optional header and title passed in as intent extras.
 * Once views are bound it configures the WebView, exposes a JavaScript bridge named
 * podinnJsObject, and loads the link with a platform header; every link followed inside the page
 * is loaded again through loadUrl, so that header goes with it. When the page calls onBack on the
 * bridge, an UpdateOrderDetailEvent is posted on the EventBus and the activity closes. The back
 * key steps through WebView history before leaving.
 */
package com.lorlezo.android.order;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.PodinnActivity;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * @Description:房型规划
 */
@EActivity(R.layout.activity_web_primeval)
public class RoomSelectionActivity extends PodinnActivity {

    @Extra
    boolean showHeadView = false;

    @Extra
    String title;

    @Extra
    String link;

    @ViewById
    RelativeLayout headView;

    @ViewById
    TextView titleText;

    @ViewById
    WebView webView;

    /**
     * Extra HTTP headers sent with the first load and with every link the client re-routes; filled
     * in initLoadUrl before the first loadUrl.
     */
    private Map<String, String> requestMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on window hardware acceleration, which pairs with the hardware layer set on the
        // WebView later.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }


    @AfterViews
    void initRoomSelectionActivity() {
        // The header is hidden unless the caller passed showHeadView as true, since the default is
        // false.
        ViewUtils.setGone(headView, !showHeadView);
        titleText.setText(title);
        initLoadUrl(link);

    }

    @SuppressLint("JavascriptInterface")
    private void initLoadUrl(final String link) {
        WebSettings webSettings = webView.getSettings();
        // The user agent becomes the WebView default followed by a space, "podinnVersion/" and the
        // app's version name.
        String ua = webView.getSettings().getUserAgentString()+" podinnVersion/"+getVersionName();
        // Registered before any page loads, so scripts on the first page can already call onBack.
        webView.addJavascriptInterface(new JavaScriptObject(),"podinnJsObject");
        webSettings.setUserAgentString(ua);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true); //支持缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(webViewClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置WebView是否可以调式
            WebView.setWebContentsDebuggingEnabled(
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        System.out.println("RoomSelectionActivity——link=:" + link);

        // Must be in the map before the loadUrl below; the WebViewClient reads the same map for
        // later navigations.
        requestMap.put("platform","android_" + getVersionName());

        webView.loadUrl(link,requestMap);

    }
    private WebViewClient webViewClient = new WebViewClient() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL by hand stops the WebView from also loading it
            // itself, and the platform header is sent again.
            view.loadUrl(url,requestMap);
            return true;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             url = request.getUrl().toString();
            } else {
                url = request.toString();
            }

            view.loadUrl(url,requestMap);
            return true;
        }
    };

    @Click
    void back() {
        finishOut();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishOut();
        }
    }

    private void finishOut() {
        // The back button and back key play the exit animation before finishing; the bridge's
        // onBack finishes without it.
        pullOutAnimation();
        finish();
    }
    public class JavaScriptObject {
        /**
         * 网页选好后调用，通知刷新订单详情并关闭页面
         */
        @JavascriptInterface
        public void onBack(){
            // Bridge methods run on a WebView background thread, not the UI thread; the refresh
            // event is posted before the activity finishes.
            EventBus.getDefault().post(new UpdateOrderDetailEvent());
            finish();
        }
    }
}
