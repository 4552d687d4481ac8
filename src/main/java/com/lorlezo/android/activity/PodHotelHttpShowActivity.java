/*
 * Shows a hotel web page in a WebView and connects it to native screens, sharing and payment.
 * initPage chooses how the page is opened: directly, after copying the .ASPXAUTH cookie from the
 * app's cookie jar into the WebView, or after a member-ID request whose reply arrives in
 * onDataLoaded and is appended to the URL. After each page load, injected JavaScript passes the
 * head markup to JavaScriptObject.showSource, which fills the share fields that share() reads.
 * Page scripts call JavaScriptObject off the UI thread, so any work that touches views goes
 * through messageHandler or runOnUiThread. Payment runs from tradeTopay to showPayDialog, then to
 * a server order request and either the Alipay or the WeChat SDK. The result comes back through
 * messageHandler, onDataLoaded or an EventBus event.
 */
package com.lorlezo.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.alipay.sdk.app.PayTask;
import com.lorlezo.android.PodinnApplication;
import com.lorlezo.android.R;
import com.lorlezo.android.alipay.Result;
import com.lorlezo.android.beans.PayBean;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.custom.ShareDialog;
import com.lorlezo.android.otto.SignSuccessEvent;
import com.lorlezo.android.otto.UpdateLocationEvent;
import com.lorlezo.android.otto.WXPaySuccessEvent;
import com.lorlezo.android.parsers.GetAliPayOrderParser;
import com.lorlezo.android.parsers.GetLoginMemIDParser;
import com.lorlezo.android.parsers.WXPayPrepayIdParser;
import com.lorlezo.android.request.GetAliPayOrderRequest;
import com.lorlezo.android.request.GetLoginMemIDRequest;
import com.lorlezo.android.request.WXPayPrepayIdRequest;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.utils.MD5;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.sonalb.net.http.cookie.Cookie;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class PodHotelHttpShowActivity extends PodinnActivity implements View.OnClickListener {
	
	View topBarView;

	View backButtonView;

	TextView titleView;

	View titleBarView;

	WebView webView;

	/**
	 * Shown in place of the WebView when a load error is reported.
	 */
	View errorView;
	
	ImageView logoView;
	
	ImageView iconView;
	

	String title;

	String pageUrl;

	String pageName;
	
	String authType;
	
	/**
	 * When true, pressing back with no WebView history opens MainActivity_ instead of doing the
	 * default back action.
	 */
	boolean isFromWelcomeAd;
	
	/**
	 * Text of a notice shown after a page load. showDialogPending is cleared when message 5 is
	 * handled, so later loads in the same WebView do not queue it again.
	 */
	String dialogMessage;
	
	boolean showDialogPending;


	/**
	 * Resumed in onStart and paused in onStop. Its city name feeds cityName and the sameCity flag
	 * used when the hotel list is opened.
	 */
	MyLocationNew locationHelper;


	/**
	 * 新的支付项弹框
	 */
	Dialog payDialog;
	/**
	 * These views are rebuilt on every showPayDialog call, so they always refer to the latest
	 * dialog. onActivityResult writes the chosen method into payWayNameView.
	 */
	View payDialogView;
	RelativeLayout choosePayWayLayout; // 选择支付方式
	TextView payWayNameView; // 当前方式名称
	TextView payPriceView; // 需要支付价格价格
	TextView cancelView; // 取消按钮
	TextView payButtonView; // 支付按钮

	private IWXAPI wxApi; // 微信请求支付的对象
	private PayReq payReq;
	/**
	 * A single controller reused by share() and by the JavaScript share methods, each of which
	 * configures it just before posting.
	 */
	private final UMSocialService socialService= UMServiceFactory.getUMSocialService("com.umeng.share");
	/**
	 * Filled by page scripts through getShareContentFromHtml or showSource. setupShareContent
	 * fills any that are still empty from the page title and URL and writes those defaults back.
	 */
	private String shareTitle=""; //页面分享的标题
	private String shareContent="";//页面分享的文案
	private String shareImageUrl="";//页面分享图片url
	private String shareTargetUrl="";//页面分享链接

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so the onEventMainThread methods receive
		// location and WeChat payment events. The try in onDestroy ignores any error from
		// unregistering.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page statistics are keyed by pageName, and the start and end calls are paired across
		// onResume and onPause.
		MobclickAgent.onPageStart(pageName); // 统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName); // 保证 onPageEnd 在onPause
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
			EventBus.getDefault().unregister(this);
		}catch (Throwable t){

		}
	}

	/**
	 * Needs title, pageUrl, the views and locationHelper to be set beforehand, because it
	 * dereferences all of them. A title in the list hides the title bar, but its text is still
	 * set. If a location is already known, the city name is taken now; otherwise it arrives later
	 * through the UpdateLocationEvent handler. Content loading starts without waiting for the
	 * location.
	 */
	void initPage(){
		if (title.equals("") 
		|| title.equals("") 
		|| title.equals("") 
		|| title.equals("签到活动规则") 
		|| title.equals("") 
		|| title.equals("") 
		|| title.equals("应用宝特权活动") 
		|| title.equals("") 
		|| title.equals("")
		|| title.equals("")
		|| title.equals("")) {
			titleBarView.setVisibility(View.GONE); //标题栏不可见
		} 

		titleView.setText(title);

		podinnDefaults = PodinnDefault.loadCityInfo(this);

		if (!locationHelper.hasLocation()) {
			locationHelper.requestLocation(); //请求定位
		} else {
			cityName = locationHelper.getCityName();
			locationReady = true;
		}

		loadContent();
	}
	
	/**
	 * cityName and locationReady are read by startToPodHotelListActivity. locationReady stays
	 * false until a location is known here or reported by UpdateLocationEvent.
	 */
	private String cityName;
	private HashMap<String, String> podinnDefaults;
	private boolean sameCity = false;
	private boolean locationReady = false;
	
	/**
	 * Chooses one of three load paths. A URL ending in 69 first copies the auth cookie into the
	 * WebView. The listed authType values first fetch a member ID, and the page is loaded from
	 * onDataLoaded once it arrives. Anything else loads at once. The authType comparison ignores
	 * case, so Z and z match alike.
	 */
	private void loadContent() {
		if (pageUrl.endsWith("69")) {
			new WebViewTask().execute();
		} else if ("z".equalsIgnoreCase(authType)
				|| "cj".equalsIgnoreCase(authType)
				|| "3rd".equalsIgnoreCase(authType)
				|| "".equalsIgnoreCase(authType)) {
			requestMemberId();
		} else {
			loadWebPage(pageUrl);
		}
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker. The
	 * cookie work therefore stays on the UI thread, and the one-second sleep does not block it.
	 * Session cookies are removed before the pause, and the auth cookie is set after it.
	 */
	private class WebViewTask extends AsyncTask<Void, Void, Boolean> {
		CookieManager cookieManager;
		String authCookie;

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean ret = false;
			SystemClock.sleep(1000);
			return ret;
		}

		@Override
		protected void onPreExecute() {
			CookieSyncManager.createInstance(PodHotelHttpShowActivity.this);
			cookieManager = CookieManager.getInstance();

			authCookie = "";
			// Scans the application cookie jar for the first .ASPXAUTH cookie and keeps it as a
			// name=value string, the form setCookie takes. If none is found, the string stays
			// empty.
			for (Cookie ck : (Iterable<Cookie>) PodinnApplication.cookieJar) {
				if (ck.getName().equals(".ASPXAUTH")) {
					authCookie = ck.getName() + "=" + ck.getValue();
					break;
				}
			}

			if (authCookie != null) {
				// Session cookies are cleared before the auth cookie is set in onPostExecute, so
				// older session cookies do not sit alongside the copied one.
				cookieManager.removeSessionCookie();
			}

			super.onPreExecute();
		}

		// called in UI thread
		@Override
		protected void onPostExecute(Boolean result) {
			if (authCookie != null) {
				cookieManager.setCookie("mobile.hotelapp.example", authCookie);
				// Flushes the cookie store before loadWebPage runs.
				CookieSyncManager.getInstance().sync();
			}

			loadWebPage(pageUrl);
		}
	}

	/**
	 * Configures the WebView on every call, then loads the given URL. The JavaScript interface is
	 * registered as podinnJsObject, the name the script injected in onPageFinished calls. The user
	 * agent is the current one plus /hotelapp/ and the version code: a stock agent UA with version
	 * code 12 becomes UA/hotelapp/12.
	 */
	private void loadWebPage(String pageUrl) {
		webView.getSettings().setJavaScriptEnabled(true); // 启用支持JavaScript
		webView.addJavascriptInterface(new JavaScriptObject(), "podinnJsObject");
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setBuiltInZoomControls(true); // 启用页面缩放按钮
		webView.getSettings().setDomStorageEnabled(true);

		String oldUserAgent = webView.getSettings().getUserAgentString();
		String newUserAgent = oldUserAgent + "/hotelapp/" + getVersionCode(this);
		webView.getSettings().setUserAgentString(newUserAgent);
		webView.getSettings().setUseWideViewPort(true);
		webView.setDownloadListener(new MyWebViewDownLoadListener());

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}

			// Runs after every page load, including history navigation. It hides the progress
			// dialog, refreshes the back button and asks the page to pass its head markup to
			// showSource, so share metadata is read again for each page.
			public void onPageFinished(WebView view, String url) {				
				dismissProgressDialog();
				updateBackButton();
				// The notice is posted as message 5 from a new thread. messageHandler runs it on
				// the UI thread, where showDialogPending is cleared.
				if(!TextUtils.isEmpty(dialogMessage)&&showDialogPending){
					Runnable thread = new Runnable() {
						public void run() {

							Message message = new Message();
							message.what = 5;
							message.obj = dialogMessage;
							messageHandler.sendMessage(message);
						}
					};
					new Thread(thread).start();
				}
				view.loadUrl("javascript:window.podinnJsObject.showSource(document.getElementsByTagName('head')[0].innerHTML);");
			}

			// On a load failure the WebView is hidden, errorView is shown and an error toast
			// appears.
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);

				ViewVisibilityUtil.setHidden(view, true);
				ViewVisibilityUtil.setHidden(errorView, false);

				ToastUtil.showToast(PodHotelHttpShowActivity.this, getString(R.string.load_error));
			}
		});

		// Alipay-scheme URLs are handed to the Alipay app before loadUrl, and the WebView is still
		// given the same URL afterwards.
		handleAlipayUrl(webView, pageUrl);
		System.out.println("HttpShowLink:" + pageUrl);
		webView.loadUrl(pageUrl);
	}

	/**
	 * Any URL that starts with alipay, which includes alipays:, is opened through an external
	 * ACTION_VIEW intent. If no app can take it, startActivity throws and a dialog offers the
	 * Alipay download page. Other URLs are left untouched.
	 */
	public void handleAlipayUrl(WebView view, String url) {
		if (url.startsWith("alipays:") || url.startsWith("alipay")) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				// 无法打开支付宝链接时弹框
				new AlertDialog.Builder(this)
						.setMessage("")
						.setPositiveButton("", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Uri uri = Uri.parse("https://d.alipay.com");
								startActivity(new Intent(Intent.ACTION_VIEW, uri));
							}
						}).setNegativeButton("", null).show();
			}
		}
		if (!url.startsWith("http") && !url.startsWith("https")) {
		}
	}

	/**
	 * Created with the activity on the main thread, so messages sent from this class's worker
	 * threads are handled on the UI thread. The what values are: 1 for the Alipay result string, 2
	 * for a check-result toast, 3 for a PayBean to show in the pay dialog, and 5 for the page
	 * notice.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				// Result parses the raw SDK string, and only resultStatus is used. Any status
				// other than 9000 or 8000, including a missing one, falls through to the last
				// toast.
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;

				// resultStatus 为“9000”代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					onPaySuccess(); // 支付成功
				} else {
					// "8000"代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(PodHotelHttpShowActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
				Toast.makeText(PodHotelHttpShowActivity.this, "", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			case 2: {
				Toast.makeText(PodHotelHttpShowActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			case 3: {
				final PayBean payBean = (PayBean) msg.obj;
				
				showPayDialog(payBean);
				
				break ;
			}
			case 5:{
				// Cleared first so that a later page load does not queue the notice again.
				showDialogPending = false;
				final PodinnDialog dialog = new PodinnDialog(PodHotelHttpShowActivity.this);
				dialog.setTitle("");
				dialog.setMessage(dialogMessage, 0);
				dialog.setCancelable(true);
				dialog.setConfirmButton("", new View.OnClickListener() {
					public void onClick(View v) {
						dialog.closeDialog();
					}
				});
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Receives the parser of the request that ran through WebServiceUtil and dispatches on its
	 * type. For both payment parsers, a reply whose text starts with ok in any case carries its
	 * payload after those two characters: OKabc gives abc. Any other payment reply only hides the
	 * progress dialog. An unrecognised object still loads the page.
	 */
	@Override
	public void onDataLoaded(Object object) {
		if (object instanceof WXPayPrepayIdParser) { // 微信支付
			dismissProgressDialog();
			if (object != null && object.toString().toLowerCase().startsWith("ok")) {
				sendWxPayRequest(object.toString().substring(2));
			}
		} else if (object instanceof GetAliPayOrderParser) { // 支付宝支付
			dismissProgressDialog();
			if (object != null && object.toString().toLowerCase().startsWith("ok")) {
				final String orderInfo = object.toString().substring(2);
				payWithAlipaySdk(orderInfo);
			}
		} else if (object instanceof GetLoginMemIDParser) {
			GetLoginMemIDParser memIDParser = (GetLoginMemIDParser) object;
			// The member ID is appended together with the device key. The AuthType parameter is
			// added with & because appendMemberAndKey has already started a query string.
			pageUrl = appendMemberAndKey(pageUrl, memIDParser.getMemberID());
			if (authType.equals("")) {
				pageUrl += "&AuthType=AUTH2";
			}
			loadWebPage(pageUrl);
		} else {
			loadWebPage(pageUrl);
		}
	}

	/**
	 * Adds memberId and key as query parameters. It starts with ? when the URL has no query yet
	 * and & otherwise: page becomes page?memberId=7&key=K, and page?a=1 becomes
	 * page?a=1&memberId=7&key=K. Values are appended as given, without URL encoding. The key comes
	 * from Tools.getUniqueIdentifier, falling back to getAlternateIdentifier when that is null or
	 * empty.
	 */
	private String appendMemberAndKey(String url, String memId) {
		StringBuilder b = new StringBuilder();
		b.append(url);

		String key = Tools.getUniqueIdentifier(this);
		if (TextUtils.isEmpty(key)) {
			key = Tools.getAlternateIdentifier(this);
		}

		if (url.indexOf("?") == -1)
			b.append("?memberId=");
		else
			b.append("&memberId=");
		b.append(memId);
		b.append("&key=");
		b.append(key);

		return b.toString();
	}

	/**
	 * Shows the progress dialog and runs the member-ID request on the shared WebServiceUtil. The
	 * reply is handled by the GetLoginMemIDParser branch of onDataLoaded, which then loads the
	 * page.
	 */
	private void requestMemberId() {
		showProgressDialog();

		WebServiceUtil webService = WebServiceUtil.getInstance();
		webService.setRequest(new GetLoginMemIDRequest(this));
		webService.execute((Void) null);
	}

	/**
	 * Back first walks the WebView history. Only when there is no history does it reopen
	 * MainActivity_ for pages launched from the welcome ad, or fall through to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
			if (isFromWelcomeAd) {
				MainActivity_.intent(this).start();
				transitionBack();
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Keeps the back button visible only while the WebView has history to go back to. It is called
	 * after each page finish and after each navigation from onClick.
	 */
	private void updateBackButton() {
		if (webView.canGoBack()) {
			backButtonView.setVisibility(View.VISIBLE);
		} else {
			backButtonView.setVisibility(View.GONE);
		}
	}
	
	public class JavaScriptObject {

		@JavascriptInterface
		public void startToPodHotelListActivity(String inTime, String outTime, String cityCode, String cityName, String typeId, String districtId, String labelType, String minprice, String maxprice, String activityHour, String activityKey){

			String sysTime = PodinnApplication.dateFormat.format(Calendar
					.getInstance().getTimeInMillis());
			String inTime_str = TextUtils.isEmpty(inTime)?sysTime:inTime;
			String outTime_str = TextUtils.isEmpty(outTime)?sysTime:outTime;
			long inTime_mills = parseDateMillis(inTime_str);
			long outTime_mills = parseDateMillis(outTime_str);
			long sysTime_mills =  parseDateMillis(sysTime);
			
			boolean isHourRoom = labelType.equals("true") ? true : false;
			boolean isPromotion = activityHour.equals("true") ? true : false;
			boolean isActivityKey = activityKey.equals("true") ? true : false;
					
			if (sysTime_mills < inTime_mills) {
				ToastUtil.showToast(PodHotelHttpShowActivity.this, "阿布提醒您,活动还未开始");
				return;
			} else if (sysTime_mills >= inTime_mills
					&& sysTime_mills <= outTime_mills) {
				if (isPromotion || isActivityKey) {
					saveTimeSlot(sysTime_mills);
					
				} else {
					PodinnDefault.setInTimeAndNextDay(sysTime_mills);
				}
			} else if (sysTime_mills > outTime_mills) {
				ToastUtil.showToast(PodHotelHttpShowActivity.this, "阿布遗憾的告诉你,活动已经结束");
				return ;
			}

			
			// Here the unqualified cityName is the JavaScript argument and the qualified one is
			// the located city. A located name that contains 市 after its first character loses its
			// last character: a three-character name ending in 市 keeps its first two, so it can be
			// compared with the page's name.
			if(PodHotelHttpShowActivity.this.cityName != null && PodHotelHttpShowActivity.this.cityName.indexOf("市")>0)
				PodHotelHttpShowActivity.this.cityName = PodHotelHttpShowActivity.this.cityName.substring(0,PodHotelHttpShowActivity.this.cityName.length()-1);
			
			if(cityName.equals(PodHotelHttpShowActivity.this.cityName))
				sameCity = true;
			else
				sameCity = false;
			
			if (TextUtils.isEmpty(minprice)) {
				minprice = "0";
			}
			if (TextUtils.isEmpty(maxprice)) {
				maxprice = "0";
			}
			PodHotelListActivity_.intentBuilder(PodHotelHttpShowActivity.this).
				sameCity(sameCity).locationSuccess(locationReady).area(districtId).
				hourRoom(isHourRoom).start();
			transitionForward();
		}

		@JavascriptInterface
		public void startToPodHotelDetailActivity(String typeId, String showType, String showTypeDetail, String InTime,String OutTime){
			String sysTime = PodinnApplication.dateFormat.format(Calendar
					.getInstance().getTimeInMillis());
			String inTime_str = TextUtils.isEmpty(InTime)?sysTime:InTime;
			String outTiem_str = TextUtils.isEmpty(OutTime)?sysTime:OutTime;
			long inTime_mills = parseDateMillis(inTime_str);
			long outTime_mills = parseDateMillis(outTiem_str);
			long sysTime_mills =  parseDateMillis(sysTime);
			
			boolean isHourRoom = showType.equals("true") ? true : false;
			boolean isPromotion = showTypeDetail.equals("true") ? true : false;		
           
			if (sysTime_mills < inTime_mills) {
				ToastUtil.showToast(PodHotelHttpShowActivity.this, "阿布提醒您,活动还未开始");
			} else if (sysTime_mills >= inTime_mills
					&& sysTime_mills <= outTime_mills) {
				if (isHourRoom) {

					saveTimeSlot(sysTime_mills);

					PodHotelNewDetailHourActivity_.intentBuilder(PodHotelHttpShowActivity.this)
					.hotelId(typeId).start();

				} else if (isPromotion) {

					saveTimeSlot(sysTime_mills);

					PodHotelNewDetailNightActivity_.intentBuilder(PodHotelHttpShowActivity.this)
					.hotelId(typeId).start();

				} else {
					PodinnDefault.setInTimeAndNextDay(sysTime_mills);
					PodHotelNewDetailActivity_.createIntent(PodHotelHttpShowActivity.this)
					.hotelId(typeId).start();
				}
				transitionForward();
			} else if (sysTime_mills > outTime_mills) {
				ToastUtil.showToast(PodHotelHttpShowActivity.this, "阿布遗憾的告诉你,活动已经结束");
			}
		}

		/**
		 * Sets the stay dates from sysTime. Then, before 18:00, it picks a start hour as a
		 * two-character string: hours under 10 are zero-padded, 10 to 14 are kept, and later hours
		 * are capped at 14. For example, 9 gives 09, 12 gives 12 and 16 gives 14. From 18 on,
		 * hourHotelTime keeps its old value. substring(0, 2) trims the " : 00" suffix that is
		 * built.
		 */
		private void saveTimeSlot(long sysTime) {
			PodinnDefault.setInTimeAndNextDay(sysTime);

			Calendar nextCal = Calendar.getInstance();
			nextCal.setTimeInMillis(sysTime);

			int hour = nextCal.get(Calendar.HOUR_OF_DAY);
			if (hour < 18)
				PodinnDefault.hourHotelTime = (hour <= 14 ? (hour < 10 ? ("0" + hour + " : 00") : (hour + " : 00")) : "14 : 00").substring(0, 2);
		}
		
		@JavascriptInterface
		public void IsSignSuccess(boolean issuccess){
			if(issuccess){
				Log.i("IsSignSuccess", "");
				EventBus.getDefault().post(new SignSuccessEvent());
			}else{
				Log.i("IsSignSuccess", "");		
			}
		}
		
		@JavascriptInterface
		/**
		 * 主动调用分享html
		 */
		public void shareWebPage(final String sharePlatform,final String title,String content,String imageUrl,final String targetUrl){
			final UMImage shareImage;
			final String text;
			if(TextUtils.isEmpty(imageUrl)){
				 shareImage=new UMImage(PodHotelHttpShowActivity.this,BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher));
			}else{
				shareImage = new UMImage(PodHotelHttpShowActivity.this, imageUrl);//网络分享图片
			}
			if(TextUtils.isEmpty(content)){
				text=title;
			}else{
				text = content;
			}
			
			if(sharePlatform.equals("wxFriendShare")){
				UMWXHandler wxHandler = new UMWXHandler(PodHotelHttpShowActivity.this,"", "");
				wxHandler.addToSocialSDK();
				wxHandler.showCompressToast(false);
				final WeiXinShareContent weixinContent = new WeiXinShareContent();
				weixinContent.setTitle(title);
				weixinContent.setShareContent(text);
				weixinContent.setShareImage(shareImage);
				weixinContent.setTargetUrl(targetUrl);
				socialService.setShareMedia(weixinContent);
				socialService.setShareContent(text);
				socialService.getConfig().closeToast();
				socialService.postShare(PodHotelHttpShowActivity.this,SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {
					
					@Override
					public void onStart() {
						Log.i("start", "");
					}
					@Override
					public void onComplete(SHARE_MEDIA arg0, int arg1,
							SocializeEntity arg2) {
						if (arg1 != 200) {
							Log.i("oncomplete", "");
					}else{			
						Log.i("oncomplete", "");								
					}	
				}				
			});
			}else if(sharePlatform.equals("wxCircleShare")){
				UMWXHandler wxCircleHandler=new UMWXHandler(PodHotelHttpShowActivity.this,"", "");
				wxCircleHandler.setToCircle(true);
				wxCircleHandler.addToSocialSDK();
				wxCircleHandler.showCompressToast(false);
				final CircleShareContent circleContent=new CircleShareContent();
				circleContent.setTitle(title);
				circleContent.setShareContent(text);
				circleContent.setShareImage(shareImage);
				circleContent.setTargetUrl(targetUrl);
				socialService.setShareMedia(circleContent);
				socialService.setShareContent(text);
				socialService.getConfig().closeToast();
				socialService.postShare(PodHotelHttpShowActivity.this,SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {
					
					@Override
					public void onStart() {
						Log.i("start", "");
					}
					@Override
					public void onComplete(SHARE_MEDIA arg0, int arg1,
							SocializeEntity arg2) {
						if (arg1 != 200) {
							Log.i("oncomplete", "");
						}else{		
							Log.i("oncomplete", "");		
						}	
					}				
				});		
				}					
			}
		
		@JavascriptInterface
		/**
		 * html调用分享出现框
		 */
		public void shareWebPage2(final String title,String content,String imageUrl,final String targetUrl){
			final UMImage shareImage;//分享图片	
			final String text;

			if (TextUtils.isEmpty(imageUrl)) {
				  shareImage=new UMImage(PodHotelHttpShowActivity.this, BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher));
			} else {
				shareImage = new UMImage(PodHotelHttpShowActivity.this, imageUrl);//网络分享图片
			}
			
			if(TextUtils.isEmpty(content)){
				text=title;
			}else{
				text=content;
			}			
			//点击图片，出现两张图片对话框（对话框在主线程里建、显示）
			runOnUiThread(new Runnable() { public void run() {
			final ShareDialog shareDialog=new ShareDialog(PodHotelHttpShowActivity.this);
			View shareView=LayoutInflater.from(PodHotelHttpShowActivity.this).inflate(R.layout.dialog_own_ui_share, null);
			final ImageView circleView=(ImageView)shareView.findViewById(R.id.wxCircle);
			final ImageView weixinView=(ImageView)shareView.findViewById(R.id.wxChat);
			TextView dismissView=(TextView)shareView.findViewById(R.id.dismissDlg);
			
			//点击微信朋友圈图片，得到分享内容
			circleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				UMWXHandler wxCircleHandler=new UMWXHandler(PodHotelHttpShowActivity.this,"", "");
				wxCircleHandler.setToCircle(true);
				wxCircleHandler.addToSocialSDK();
				wxCircleHandler.showCompressToast(false);//关闭默认提示
					final CircleShareContent circleContent=new CircleShareContent();
					circleContent.setTitle(title);
					circleContent.setShareContent(text);
					circleContent.setShareImage(shareImage);
					circleContent.setTargetUrl(targetUrl);
					socialService.setShareMedia(circleContent);
					socialService.setShareContent(text);
					socialService.getConfig().closeToast();
					socialService.postShare(PodHotelHttpShowActivity.this,SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {
						
						@Override
						public void onStart() {
							Log.i("start", "");
						}
						@Override
						public void onComplete(SHARE_MEDIA arg0, int arg1,
								SocializeEntity arg2) {
							shareDialog.dismiss();
							if (arg1 != 200) {
							Log.i("oncomplete", "");
							}else{		
							Log.i("oncomplete", "");								
							webView.loadUrl("javascript:IsShareSuccess()");
							}								
						}				
					});															
				}
			});
			
			//点击微信朋友图片，得到分享内容
			weixinView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				UMWXHandler wxHandler = new UMWXHandler(PodHotelHttpShowActivity.this,"", "");
				wxHandler.addToSocialSDK();
				wxHandler.showCompressToast(false);//关闭默认提示				
				final WeiXinShareContent weixinContent = new WeiXinShareContent();
				weixinContent.setTitle(title);
				weixinContent.setShareContent(text);
				weixinContent.setShareImage(shareImage);
				weixinContent.setTargetUrl(targetUrl);
				socialService.setShareMedia(weixinContent);
				socialService.setShareContent(text);
				socialService.getConfig().closeToast();
				socialService.postShare(PodHotelHttpShowActivity.this,SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {						
					@Override
					public void onStart() {
						Log.i("start", "");
					}
					@Override
					public void onComplete(SHARE_MEDIA arg0, int arg1,
							SocializeEntity arg2) {
						shareDialog.dismiss();
						if (arg1 != 200) {
						Log.i("oncomplete", "");
						}else{			
						Log.i("oncomplete", "");								
						webView.loadUrl("javascript:IsShareSuccess()");
						}	
					}				
				});							
			}
		});
			
			dismissView.setOnClickListener(new View.OnClickListener() {
								
				@Override
				public void onClick(View v) {
					shareDialog.dismiss();
				}
			});
			
			shareDialog.setContentView(shareView);
			shareDialog.show();			
			}});
		}
		
		@JavascriptInterface
		public void tradeTopay(final String paytype,final String orderId,final String title,final String Subject,final String price){
			final PayBean payBean = new PayBean(paytype, orderId, title, Subject, price);

		Runnable thread = new Runnable() {
			public void run() {
				Message message = new Message();
				message.what = 3;
				message.obj = payBean;
				messageHandler.sendMessage(message);
			}
		};
		new Thread(thread).start();
		}
		
		@JavascriptInterface
		public void getShareContentFromHtml(final String title,String content,String imageUrl,String targetUrl){
			/**
			 * 分享内容
			 */
			shareTitle=title;
			shareContent=content;			
			shareImageUrl=imageUrl;			
			shareTargetUrl=targetUrl;			
		}
		
		@JavascriptInterface
		public void showSource(String html) {
			//网页加载完回调
			Log.d("HTML", html);			
			try {							
				org.jsoup.nodes.Document doc = Jsoup.parse(html);
				if(TextUtils.isEmpty(shareContent)){
					for(Element li : doc.getElementsByTag("head").get(0).getElementsByAttribute("name")){
						String name = li.attr("name");
						if(name.equals("description")){
							shareContent = li.attr("content");	
						}
					}
				}				
				Element title = doc.getElementById("appbd_ShareTitle");
				shareTitle = title.attr("content");				
				
				Element content = doc.getElementById("appbd_ShareContent");
				shareContent = content.attr("content");					
				
				Element imageUrl = doc.getElementById("appbd_ShareImgUrl");
				shareImageUrl = imageUrl.attr("content");	
				
				Element targetUrl = doc.getElementById("appbd_ShareTargetUrl");
				shareTargetUrl = targetUrl.attr("content");							
			} 
			catch (Exception e) {
				e.printStackTrace();
			}	

		}		
	}
	
	/**
	 * The event is tracked first, then handlers and content are set up, and the panel opens last
	 * so that it reflects both.
	 */
	private void share(){
		trackEvent("EventId_Share");

		setupShareSdks();
		setupShareContent();
			
		//去除腾讯微博的分享
		socialService.getConfig().removePlatform(SHARE_MEDIA.TENCENT);				
		//设置分享的顺序
		socialService.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.SINA,
						SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,SHARE_MEDIA.SMS);
		
		//直接显示分享面板
		socialService.openShare(this, false);		
	}
	
	/**
	 * Registers the WeChat chat and circle, QQ and Qzone, and SMS handlers with the Umeng SDK
	 * before any content is set.
	 */
	private void setupShareSdks(){
		setupWeixinShare();
		setupQqShare();
		setupSmsShare();
	}
	
	/**
	 * Chat and circle use two handlers built the same way; setToCircle(true) is what sends the
	 * second one to the circle.
	 */
	private void setupWeixinShare(){
		//微信平台
		String appID = "";

		// 添加微信好友
		UMWXHandler wxHandler = new UMWXHandler(PodHotelHttpShowActivity.this, appID, "");
		wxHandler.addToSocialSDK();
		wxHandler.showCompressToast(false);//关闭默认提示
		
		//设置朋友圈分享的内容
		UMWXHandler wxCircleHandler=new UMWXHandler(PodHotelHttpShowActivity.this,appID, "");
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		wxCircleHandler.showCompressToast(false);//关闭默认提示
	}
	
	/**
	 * The QQ and Qzone handlers share the same app ID and key.
	 */
	private void setupQqShare(){
		// QQ平台
		String appId = "";
		String appKey = "";

		UMQQSsoHandler qqHandler = new UMQQSsoHandler(PodHotelHttpShowActivity.this, appId, appKey);
		qqHandler.addToSocialSDK();

		QZoneSsoHandler qzoneHandler = new QZoneSsoHandler(PodHotelHttpShowActivity.this, appId, appKey);
		qzoneHandler.addToSocialSDK();
	}

	private void setupSmsShare(){
		// 添加短信
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
	}

	/**
	 * Fills empty share fields with defaults and writes them back: title and content from the page
	 * title, and the target from pageUrl. Because the defaults are stored in the fields, later
	 * calls keep them until showSource or getShareContentFromHtml replaces them. One content
	 * object is set per platform. Sina and SMS get the target URL appended to the text: content Hi
	 * with URL U gives HiU for Sina and Hi,U for SMS.
	 */
	private void setupShareContent(){
		UMImage urlImage = new UMImage(this, shareImageUrl); //网络图片

		if(TextUtils.isEmpty(shareTitle)){
			shareTitle =title;	
		}	
	
		if(TextUtils.isEmpty(shareContent)){
			shareContent =title;	
		}	
	
		//分享图片
		final UMImage image;
		if(TextUtils.isEmpty(shareImageUrl)){
			image = new UMImage(this, BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher));
		}else{
			image = new UMImage(this, shareImageUrl);//网络分享图片
		}

		if(TextUtils.isEmpty(shareTargetUrl)){
			shareTargetUrl =pageUrl;	
		}	

		//微信
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(shareTitle);
		weixinContent.setShareContent(shareContent);
		weixinContent.setShareMedia(image);
		weixinContent.setTargetUrl(shareTargetUrl);
		socialService.setShareMedia(weixinContent);
		// 设置朋友圈分享的内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(shareTitle);
		circleMedia.setShareContent(shareContent);
		circleMedia.setShareMedia(image);
		circleMedia.setTargetUrl(shareTargetUrl);
		socialService.setShareMedia(circleMedia);

		// 新浪微博
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setShareContent(shareContent+shareTargetUrl);
		sinaContent.setShareImage(image);
		socialService.setShareMedia(sinaContent);;
		
		// QQ
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setTitle(shareTitle);
		qqShareContent.setShareContent(shareContent);
		qqShareContent.setShareMedia(image);
		qqShareContent.setTargetUrl(shareTargetUrl);
		socialService.setShareMedia(qqShareContent);

		// QQ空间
		QZoneShareContent qzoneContent = new QZoneShareContent();
		qzoneContent.setTitle(shareTitle);
		qzoneContent.setShareContent(shareContent);
		qzoneContent.setShareMedia(image);
		qzoneContent.setTargetUrl(shareTargetUrl);
		socialService.setShareMedia(qzoneContent);

		// 短信
		SmsShareContent sms = new SmsShareContent();
		sms.setShareContent(shareContent+","+shareTargetUrl);
		socialService.setShareMedia(sms);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if (webView.canGoBack()) {
				webView.goBack();
				updateBackButton();
			} else if(isFromWelcomeAd){
				MainActivity_.intent(this).start();
				transitionBack();
				finish();
			} else {
				onBackPressed();
			}
			break;
		case R.id.close:
			//退回到最初的页面
			if(title.equals("")){
				finish();
				transitionBack();
			}else{
				while(webView.canGoBack()) {
					webView.goBack();
					updateBackButton();
				}
			}
			break;
		case R.id.share:
			share();
			break;
		case R.id.httpBack:
			if (webView.canGoBack()) {
				webView.goBack();
				updateBackButton();
			} else {
				onBackPressed();
			}
			break;
		case R.id.httpForward:
			if (webView.canGoForward()) {
				webView.goForward();
				updateBackButton();
			}
			break;
		case R.id.httpReload:
			webView.reload();
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** SSO授权回调 */
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		if (requestCode == 4 && data != null && data.getExtras() != null) { // 支付方式
			payWay = data.getExtras().getString("payWay");
			PodHotelHttpShowActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					payWayNameView.setText(payWay);
				}
			});
		}
	}
	
	/**
	 * Removes every hyphen and parses the rest as yyyyMMdd, giving local midnight of that day, so
	 * yyyy-MM-dd and yyyyMMdd inputs give the same result. A string that fails to parse is printed
	 * and leaves the Calendar at the current time, which is then returned.
	 */
	private long parseDateMillis(String dateStr) {
		String mDateStr;
		mDateStr = dateStr.replace("-", "");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(mDateStr));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar.getTimeInMillis();
	}

	/**
	 * Downloads are not handled in the app. The URL and its details are logged and handed to an
	 * activity that can view it.
	 */
	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {

			Log.i("HttpShowActivity", "url=" + url);
			Log.i("HttpShowActivity", "userAgent=" + userAgent);
			Log.i("HttpShowActivity", "contentDisposition=" + contentDisposition);
			Log.i("HttpShowActivity", "mimetype=" + mimetype);
			Log.i("HttpShowActivity", "contentLength=" + contentLength);
			
			Uri uri = Uri.parse(url);   
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
			startActivity(intent);
		}
	}

	/**
	 * EventBus delivers this on the main thread because of the onEventMainThread name. A failed
	 * location clears locationReady but keeps the last cityName.
	 */
	public void onEventMainThread(UpdateLocationEvent event){
		if (event.isLocationSuccess()) {
			locationReady = true;
			cityName = locationHelper.getCityName();
		}else{
			locationReady = false;
		}
	}

	/**
	 * Whole seconds since the epoch; 12,345 ms gives 12. It is used as the WeChat request
	 * timestamp.
	 */
	private long currentTimeSeconds() {
		return System.currentTimeMillis() / 1000;
	};

	/**
	 * Posted when a WeChat payment succeeds. payDialog is dismissed here and then again inside
	 * onPaySuccess.
	 */
	public void onEventMainThread(WXPaySuccessEvent event){
		Log.e("jdoe", "WXPaySuccessEvent");
		payDialog.dismiss();
		onPaySuccess();
	}

	@Override
	protected void onStart() {
		// Paired with pauseLocation in onStop, so location work follows the activity's visible
		// lifetime.
		locationHelper.resumeLocation();
		super.onStart();
	}

	@Override
	protected void onStop() {
		locationHelper.pauseLocation();
		super.onStop();
	}

	/**
	 * Label of the chosen payment method, shared by showPayDialog, the picker result in
	 * onActivityResult and the pay button. Only the text 微信支付 selects WeChat; any other value
	 * selects Alipay.
	 */
	String payWay = "";

	/**
	 * 显示支付弹窗
	 */
	public void showPayDialog(final PayBean payBean) {
			// Ignores the call while a pay dialog is already showing, so repeated page taps do not
			// stack dialogs. Otherwise it builds a fresh dialog, sets the starting method from the
			// bean's type (1, 2 or anything else) and shows the price as given. The order ID,
			// subject, body and price are captured in final locals for the button listeners.
			if (payDialog != null && payDialog.isShowing()) {
				return;
			}

			String type = payBean.getType();
			final String orderId = payBean.getOrderId();
			final String title = payBean.getSubject();
			final String body = payBean.getBody();
			final String price = payBean.getPrice();
			if (type.equals("1"))
				payWay = "";
			else if (type.equals("2"))
				payWay = "";
			else
				payWay = "";

			payDialog = new Dialog(PodHotelHttpShowActivity.this, R.style.CustomDialogTheme);
			payDialogView = LayoutInflater.from(PodHotelHttpShowActivity.this).inflate(R.layout.dialog_payway_select, null);
			payDialog.setContentView(payDialogView);
			payDialog.setCanceledOnTouchOutside(true);

			choosePayWayLayout = (RelativeLayout) payDialogView.findViewById(R.id.choosePayWay);
			payWayNameView = (TextView) payDialogView.findViewById(R.id.payWayName);
			payPriceView = (TextView) payDialogView.findViewById(R.id.payPrice);
			cancelView = (TextView) payDialogView.findViewById(R.id.cancel);
			payButtonView = (TextView) payDialogView.findViewById(R.id.payButton);

			payWayNameView.setText(payWay);
			payPriceView.setText(price);

			payDialog.show();

			choosePayWayLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(PodHotelHttpShowActivity.this,
							WebChoosePayWayActivity.class);
					intent.putExtra("payWay", payWay);
					// Code 4 must match the check in onActivityResult.
					startActivityForResult(intent, 4);
				}
			});

			cancelView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					payDialog.dismiss();
				}
			});

			payButtonView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the current label, so a choice made in the picker after the dialog
					// opened is honoured.
					if (payWay.equals("微信支付")) {
						requestWxPrepayId(orderId, price , title);
					} else {
						requestAliPayOrder(orderId, title, body, price);
					}
				}
			});
	}

	/**
	 * PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. The raw result
	 * goes back as message 1 and is read on the UI thread. The catch only covers creating and
	 * starting that thread.
	 */
	private void payWithAlipaySdk(final String orderInfo) {
		try {
			Runnable thread = new Runnable() {
				public void run() {
					PayTask aliPay = new PayTask(PodHotelHttpShowActivity.this);
					// 调用支付接口，获取支付结果
					String result = aliPay.pay(orderInfo, true);

					Message message = new Message();
					message.what = 1;
					message.obj = result;
					messageHandler.sendMessage(message);
				}
			};
			new Thread(thread).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parameters arrive as orderId, price and subject, but the request takes subject, orderId and
	 * price. The reply is handled by the WXPayPrepayIdParser branch of onDataLoaded, which hides
	 * the progress dialog.
	 */
	public void requestWxPrepayId(String orderId, String price, String subject) {
		WebServiceUtil webService = WebServiceUtil.getInstance();
		showProgressDialog();
		webService.setRequest(new WXPayPrepayIdRequest(this, subject, orderId, price));
		webService.execute((Void) null);
	}

	/**
	 * The reply reaches the GetAliPayOrderParser branch of onDataLoaded, which hides the progress
	 * dialog and starts payWithAlipaySdk with the order string.
	 */
	private void requestAliPayOrder(String orderId, String subject, String body, String price) {
		WebServiceUtil webService = WebServiceUtil.getInstance();
		showProgressDialog();
		webService.setRequest(new GetAliPayOrderRequest(this, orderId, subject, body, String.valueOf(price)));
		webService.execute((Void) null);
	}

	/**
	 * 支付成功
	 */
	protected void onPaySuccess() {
		payDialog.dismiss();
		Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
	}


	/**
	 * Collects the strings that were signed. It is created anew in sendWxPayRequest before
	 * buildWxPayRequest, because signParams appends to it.
	 */
	private StringBuffer signLog;
	/**
	 * Closes the pay dialog, then builds and signs a PayReq for the prepay ID and hands it to the
	 * WeChat app. signLog and payReq must exist before buildWxPayRequest, which fills payReq and
	 * writes to signLog.
	 */
	private void sendWxPayRequest(String prepayId) {
		payDialog.dismiss();
		
		wxApi = WXAPIFactory.createWXAPI(this, "");
		wxApi.registerApp("");

		signLog = new StringBuffer();
		payReq = new PayReq();
		buildWxPayRequest(prepayId);

		wxApi.sendReq(payReq);
	}

	/**
	 * Signature fields are added in ascending name order, and signParams keeps list order, so the
	 * signed text is appid, noncestr, package, partnerid, prepayid and timestamp pairs followed by
	 * key. Adding or reordering fields changes the sign. packageValue is the fixed text
	 * Sign=WXPay.
	 */
	private void buildWxPayRequest(String prepayId) {
		payReq.appId = "";
		payReq.partnerId = "";
		payReq.prepayId = prepayId;
		payReq.packageValue = "Sign=WXPay";
		payReq.nonceStr = createNonceStr();
		payReq.timeStamp = String.valueOf(currentTimeSeconds());

		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", payReq.appId));
		signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
		signParams.add(new BasicNameValuePair("package", payReq.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

		payReq.sign = signParams(signParams);
	}

	/**
	 * Takes a random number from 0 to 9999, turns it into decimal text and hashes it with MD5. For
	 * example, 42 is hashed as the two characters 42, giving a hex string that usually differs on
	 * each call.
	 */
	private String createNonceStr() {
		return MD5.hexDigest(String.valueOf(new Random().nextInt(10000)).getBytes());
	}

	/**
	 * Joins each name=value pair with a trailing &, appends key= and the key text, and returns the
	 * upper-case MD5 hex of the result. Values are not URL-encoded, and an empty value still adds
	 * its name=.
	 */
	private String signParams(List<NameValuePair> params) {
        StringBuilder localStringBuilder = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            localStringBuilder.append(params.get(i).getName());
            localStringBuilder.append('=');
            localStringBuilder.append(params.get(i).getValue());
            localStringBuilder.append('&');
        }

        localStringBuilder.append("key=");
        localStringBuilder.append("");
        signLog.append("sign str\n" + localStringBuilder.toString() + "\n\n");

        String sign = MD5.hexDigest(localStringBuilder.toString().getBytes()).toUpperCase();
        Log.e("asmith", sign);
        return sign;
	}
}
