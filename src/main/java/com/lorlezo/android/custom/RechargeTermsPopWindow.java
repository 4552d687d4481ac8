/*
 * Shows a full-screen popup with the recharge terms, loaded into a WebView from the app's bundled
 * assets, as soon as the object is constructed. The back image only closes the popup. The confirm
 * button closes it, records an analytics event and opens the member card recharge activity with
 * the card details given at construction, plus an optional amount. dismissPopWindow clears the
 * popup reference, so once the popup is closed, later calls do nothing.
 */
package com.lorlezo.android.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.MemberCardReChargeActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 充值宝协议书
 * 
 */
public class RechargeTermsPopWindow {
	private Context context;
	private PopupWindow popupWindow;

	private ImageView backImage;
	private Button confirmButton;
	private WebView webView;

	/**
	 * These card values are fixed at construction and read only when confirm is clicked, where
	 * they are forwarded to the recharge activity.
	 */
	private String cardNo;
	private String cardId;
	private String cardTypeId;
	private String cardTypeName;
	private String money;

	public RechargeTermsPopWindow(Context context, String cardNo, String cardId, String cardTypeId, String cardTypeName) {
		// Without an amount, money is null, so the recharge activity receives a null price.
		this(context, cardNo, cardId, cardTypeId, cardTypeName, null);
	}
	
	/**
	 * 带充值金额，金额会传给充值页面
	 */
	public RechargeTermsPopWindow(Context context, String cardNo, String cardId, String cardTypeId, String cardTypeName, String money) {
		this.context = context;
		this.cardNo = cardNo;
		this.cardId = cardId;
		this.cardTypeId = cardTypeId;
		this.cardTypeName = cardTypeName;
		this.money = money;
		// The fields are assigned first, and then the constructor itself builds and shows the
		// popup; callers need no separate show call.
		initView();
	}

	private void initView() {
		// Inflated with no parent because the view becomes the popup's own content.
		View view = LayoutInflater.from(context).inflate(R.layout.recharge_terms_pop, null, false);
		backImage = (ImageView) view.findViewById(R.id.back);
		confirmButton = (Button) view.findViewById(R.id.button);
		webView = (WebView) view.findViewById(R.id.webView);

		// The final true makes the window focusable, so it receives key events such as back.
		popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(R.style.popWindow_animation);
		// A background is set alongside outside-touchable because, on older platform versions,
		// touches outside a PopupWindow close it only when it has a background.
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		// The page loads after the window is shown, so the popup appears first and fills in as the
		// HTML renders.
		loadTerms("file:///android_asset/rechargeTerms.html");

		backImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissPopWindow();
			}
		});

		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Closed before launching the activity, so the popup is not left over the screen
				// when the user returns.
				dismissPopWindow();
				
				MobclickAgent.onEvent(context, "EventId_Recharge");
				
				// price gets money, which is null when the five-argument constructor was used.
				MemberCardReChargeActivity_.intent(context).cardNo(cardNo).cardId(cardId).cardType(cardTypeId).cardName(cardTypeName).price(money).start();

			}
		});

	}

	/**
	 * 加载协议书
	 */
	private void loadTerms(String url) {
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setDomStorageEnabled(true);
		// Appends "/podinn/" and the version code to the default agent; with version code 12 the
		// result is "<default agent>/podinn/12", letting the page identify the app.
		String userAgent = this.webView.getSettings().getUserAgentString() + "/podinn/" + PodinnActivity.getVersionCode(context);
		this.webView.getSettings().setUserAgentString(userAgent);
		// Wide viewport makes the page honour its own viewport meta tag for layout width.
		this.webView.getSettings().setUseWideViewPort(true);
		// A default WebChromeClient gives the page's browser-UI callbacks, such as JavaScript
		// dialogs, a handler.
		this.webView.setWebChromeClient(new WebChromeClient());
		this.webView.loadUrl(url);
	}

	private void dismissPopWindow() {
		// Nulling the field after the first dismiss makes repeated back or confirm clicks do
		// nothing here.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

}
