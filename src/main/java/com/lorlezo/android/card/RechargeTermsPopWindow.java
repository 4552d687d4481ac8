/*
 * Full-screen popup that shows the recharge agreement page in a WebView. The back image only
 * closes it. The button closes it and opens CardReChargeActivity_ with the stored card and amount.
 * Each constructor stores its arguments and then shows the popup at once, so fields are set before
 * showPopWindow reads them.
 */
package com.lorlezo.android.card;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lorlezo.android.R;
import com.lorlezo.android.config.NetworkInterface;

/**
 * 充值协议的弹窗
 */

public class RechargeTermsPopWindow {
    private Context context;
    private PopupWindow popupWindow;
    private ImageView back;
    private Button button;
    private WebView webView;
    private CardListBean cardsBean;
    /**
     * Left null by the two-argument constructor, in which case the button passes null as price.
     */
    private String money;

    public RechargeTermsPopWindow(Context context, CardListBean cardsBean) {
        this.context = context;
        this.cardsBean = cardsBean;
        showPopWindow();
    }

    public RechargeTermsPopWindow(Context context,CardListBean cardsBean,String money) {
        this.context = context;
        this.cardsBean = cardsBean;
        this.money=money;
        showPopWindow();
    }

    private void showPopWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.recharge_terms_pop, null, false);
        back = (ImageView) view.findViewById(R.id.back);
        button = (Button) view.findViewById(R.id.button);
        webView = (WebView) view.findViewById(R.id.webView);

        // The final true makes the popup focusable, and MATCH_PARENT both ways lets it cover the
        // whole screen.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        //动画效果
        popupWindow.setAnimationStyle(R.style.popWindow_animation);
        // On older Android versions PopupWindow needs a background drawable before
        // setOutsideTouchable has any effect.
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        initLoadUrl(NetworkInterface.rechargeAgreement);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the next screen starts.
                closePopupWindow();
                CardReChargeActivity_.intent(context).cardsBean(cardsBean).price(money).start();
            }
        });
    }

    private void initLoadUrl(final String link) {
        // DOM storage lets pages that use localStorage work, and wide viewport honours the page's
        // viewport meta tag.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(link);
    }

    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Clearing the field makes any later call do nothing.
            popupWindow = null;
        }
    }
}
