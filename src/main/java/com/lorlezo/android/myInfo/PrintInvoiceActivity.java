/*
 * Shows a titled web page. After the views are bound, share is passed to ViewUtils.setInvisible,
 * the title extra fills titleText and the link extra is loaded into the WebView. Back presses,
 * whether from the back view or the system, step back through the page history before the screen
 * closes.
 */
package com.lorlezo.android.myInfo;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.PodinnActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 开具发票 / 查看发票（发票网页）
 */
@EActivity(R.layout.activity_web_primeval)
public class PrintInvoiceActivity extends PodinnActivity {

    @Extra
    String title;
    @Extra
    String link;
    @ViewById
    TextView titleText;
    @ViewById
    WebView webView;
    @ViewById
    View share;

    @AfterViews
    void initPrintInvoiceActivity() {
        ViewUtils.setInvisible(share, true);
        titleText.setText(title);
        loadWebPage(webView, link);
    }

    /** 打开网页，页面内的跳转留在本页 */
    static void loadWebPage(WebView webView, String link) {
        WebSettings ws = webView.getSettings();
        // Appends " podinnVersion/" and the app version to the default user agent; for example,
        // "UA" with version 2.1 becomes "UA podinnVersion/2.1".
        ws.setUserAgentString(ws.getUserAgentString() + " podinnVersion/" + getVersionName());
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        // Installing a default WebViewClient is what keeps link clicks in this WebView.
        webView.setWebViewClient(new WebViewClient());
        // Extra header sent with this load: platform = "android_" plus the version name.
        Map<String, String> requestMap = new LinkedHashMap<>();
        requestMap.put("platform", "android_" + getVersionName());
        webView.loadUrl(link, requestMap);
    }

    @Click
    void back() {
        // Routes through onBackPressed, so the back view and the system back key behave the same
        // way.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while the WebView has history; only on the first page does it run
        // pullOutAnimation and finish.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            pullOutAnimation();
            finish();
        }
    }
}
