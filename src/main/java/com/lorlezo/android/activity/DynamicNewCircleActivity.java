/*
 * Drives a three-tab social screen: a paged, pull-to-refresh list of posts, a list of promotions,
 * and a WebView message wall opened after a login that encrypts a token with an RSA public key
 * fetched from the server. The list tabs send requests through the shared WebServiceUtil, and
 * onDataLoaded tells the replies apart by parser type. The message-wall path runs loadHome (only
 * when no member id is known), then getPublicKey, then loginWithKey, and ends in loadWebPage
 * through messageHandler. Network calls run on background threads, and view changes are moved back
 * to the UI thread. The field currentTitle is set from page titles and JavaScript callbacks, and
 * it picks the header buttons and what the back key does.
 */
package com.lorlezo.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.view.util.ViewVisibilityUtil;
import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppSnsSearchAdapter;
import com.lorlezo.android.adapter.PromotionsListAdapter;
import com.lorlezo.android.beans.AppZCardBean;
import com.lorlezo.android.beans.PromotionBean;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.parsers.AppGetHomeParser;
import com.lorlezo.android.parsers.AppSnsSearchParser;
import com.lorlezo.android.parsers.PromotionsParser;
import com.lorlezo.android.request.AppGetHomeRequest;
import com.lorlezo.android.request.AppSnsSearchRequest;
import com.lorlezo.android.request.GetCityByMapRequest;
import com.lorlezo.android.request.PromotionsRequest;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.utils.RSAUtil;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.MessageWallHttpUtil;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadUtil;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Also acts as the XListView listener, so pull-to-refresh and load-more on the post list call
 * onRefresh and onLoadMore here.
 */
public class DynamicNewCircleActivity extends PodinnActivity implements
			XListView.IXListViewListener {
	View backButton;
	TextView titleView;
	ImageView homeIcon;
	TextView publishButton;
	TextView messageButton;
	TextView messageListButton;
	TextView submitButton;
	ImageView newSnsIcon;
	ImageView newsButton;
	TextView circleTab;
	TextView talkTab;
	TextView messageWallTab;
	XListView circleListView;
	ListView talkListView;
	WebView webView;
	NoDataView emptyView;
	AppSnsSearchAdapter snsAdapter;
	PromotionsListAdapter promotionAdapter;
	MyLocationNew locationHelper;
	LoginStateNew loginState;
	/**
	 * Compared with "1" in initPage: that value opens the message wall first, and any other value
	 * opens the post list; a null value would throw there.
	 */
	String tabType;
	/**
	 * Total post count from the last post-list reply; with 15 posts per page, it decides whether
	 * another page can be requested.
	 */
	public int snsTotalCount;
	/**
	 * Accumulates posts across pages: each reply is appended, and only onRefresh empties it.
	 */
	private ArrayList<SnsContentBean> snsContents = new ArrayList<SnsContentBean>();
	private ArrayList<PromotionBean> promotions = new ArrayList<PromotionBean>();
	/**
	 * One-based page number of the post list, sent with each post-list request.
	 */
	private int pageNo = 1;
	/**
	 * Mirrors the title bar; onKeyDown, handleBack and setRightButton compare it with fixed title
	 * strings to decide behaviour.
	 */
	String currentTitle = "";
	private String location;
	/**
	 * Last string returned to page JavaScript by JavaScriptObject.publish.
	 */
	String publishParams = "";
	/**
	 * Written by the login success callback on a worker thread and read by messageHandler after
	 * message 1 arrives.
	 */
	private String pasterUrl;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DynamicCirclePage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DynamicCirclePage");
	}

	/**
	 * Sets up the post list for refresh and auto load-more, attaches both adapters, and opens the
	 * starting tab given by tabType.
	 */
	void initPage(){
		circleListView.setPullRefreshEnable(true);
		circleListView.setPullLoadEnable(true);
		circleListView.setHeaderDividersEnabled(false);
		circleListView.setFooterDividersEnabled(false);
		circleListView.setAutoLoadEnable(true);
		circleListView.setXListViewListener(this);
		circleListView.setRefreshTime(getTime());
		circleListView.setAdapter(snsAdapter);
		talkListView.setAdapter(promotionAdapter);
		// Starts location only when the helper's fixed flag is not set; the location string below
		// is read at once, so it holds whatever coordinates the helper reports at this moment.
		if(!locationHelper.readFixedFlag()){
			locationHelper.startLocation();
		}
		location = locationHelper.getLongitude() + "," + locationHelper.getLatitude();
		// In the message-wall case, getPublicKey is called without the login or member-id checks
		// that messageWallTab makes.
		if(tabType.equals("1")){
			ViewVisibilityUtil.setGone(circleListView, true);
			ViewVisibilityUtil.setGone(talkListView, true);
			ViewVisibilityUtil.setGone(webView, false);
			messageWallTab.setTextColor(getResources().getColor(R.color.dark_orange));
			messageWallTab.setBackgroundResource(R.drawable.bg_login_top_new);
			circleTab.setTextColor(getResources().getColor(R.color.color_999999));
			circleTab.setBackgroundColor(getResources().getColor(R.color.color_trans));
			talkTab.setTextColor(getResources().getColor(R.color.color_999999));
			talkTab.setBackgroundColor(getResources().getColor(R.color.color_trans));
			getPublicKey();
		}else{
			ViewVisibilityUtil.setGone(circleListView, false);
			ViewVisibilityUtil.setGone(talkListView, true);
			ViewVisibilityUtil.setGone(webView, true);
			circleTab.setTextColor(getResources().getColor(R.color.dark_orange));
			circleTab.setBackgroundResource(R.drawable.bg_login_top_new);
			talkTab.setTextColor(getResources().getColor(R.color.color_999999));
			talkTab.setBackgroundColor(getResources().getColor(R.color.color_trans));
			messageWallTab.setTextColor(getResources().getColor(R.color.color_999999));
			messageWallTab.setBackgroundColor(getResources().getColor(R.color.color_trans));
			loadSnsList();
		}
	}
	/**
	 * Sends the request for page pageNo with the current "longitude,latitude" string and member
	 * id; the reply goes to onDataLoaded as an AppSnsSearchParser.
	 */
	private void loadSnsList() {
		showProgressDialog();
		WebServiceUtil instance = WebServiceUtil.getInstance();
		// WebServiceUtil is obtained through getInstance, so the request is set on that instance
		// and then executed.
		instance.setRequest(new AppSnsSearchRequest(this, String
				.valueOf(pageNo), "1", location, String
				.valueOf(MyMember.memberId), null));
		instance.execute(new Void[] { null });
	}
	private void loadPromotions() {
		showProgressDialog();
		WebServiceUtil instance = WebServiceUtil.getInstance();
		instance.setRequest(new PromotionsRequest(this, "8", null));
		instance.execute(new Void[] { null });
	}
	private void loadHome() {
		showProgressDialog();
		WebServiceUtil instance = WebServiceUtil.getInstance();
		instance.setRequest(new AppGetHomeRequest(this, null));
		instance.execute(new Void[] { null });
	}
    
    /**
     * Formats the current time as month-day hour:minute; it is shown as the list's last refresh
     * time.
     */
    private String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }
    /**
     * The loading indicators are stopped before the branch, so every reply type ends the refresh
     * or load-more spinner and the progress dialog.
     */
    @Override
    public void onDataLoaded(Object parser){
    	super.onDataLoaded(parser);
    	finishLoading();
    	dismissProgressDialog();
    	if(parser instanceof AppSnsSearchParser){
    		AppSnsSearchParser snsParser = (AppSnsSearchParser) parser;
			// New posts are appended to the posts already loaded, and the adapter then gets the
			// whole list.
			if(snsParser.getSnsContents()!=null){
				snsContents.addAll(snsParser.getSnsContents());	
			}
			if(snsContents!=null&&snsContents.size()>0){	
				emptyView.setVisibility(View.INVISIBLE);
				snsAdapter.setItems(snsContents);
				snsTotalCount = snsParser.getSnsContentsCounts();
    			// Hides the footer once pageNo passes the last full page: with 40 posts, 40 / 15
    			// is 2, so the footer hides after page 3 loads and an end-of-list toast is shown;
    			// when that happens on page 1 there is no toast.
    			if(pageNo > snsTotalCount / 15){
	    			if(pageNo == 1){
	    				circleListView.hideXFooterView();
	    			}else{
	    				circleListView.hideXFooterView();
	    				Toast.makeText(this, R.string.cue_end, Toast.LENGTH_SHORT).show();
	    			}
	    			
	    		}
			}else{
				emptyView.setNoDataImage(R.drawable.icon_happy);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setNoDataText("赶紧发个动态来抢占头条吧~!");
			}
    	}else if(parser instanceof PromotionsParser){
    		// Promotions replace the previous list instead of being appended.
    		promotions = ((PromotionsParser)parser).getPromotionlist();
    		promotionAdapter.setItems(promotions);
    	}else if(parser instanceof AppGetHomeParser){
    		dismissProgressDialog();
			AppGetHomeParser home = (AppGetHomeParser) parser;
			AppZCardBean bean = home.getBean();
			MyMember.memberId = bean.getSM_PM_ID();
			MyMember.nickName=bean.getSM_NICK();
			MyMember.picUrl = bean.getPicUrl();
			getPublicKey();
    	}
    }
    /**
     * Ends both XListView animations and stamps the refresh time; it runs on every reply and when
     * load-more has no page left.
     */
    private void finishLoading() {
        circleListView.stopRefresh();
        circleListView.stopLoadMore();
        circleListView.setRefreshTime(getTime());
    }
    
	/**
	 * Requests the next page while pageNo is at most snsTotalCount / 15: with a total of 30 and
	 * pageNo 2, 2 <= 2 holds, so page 3 is requested.
	 */
	@Override
	public void onLoadMore() {
		if(pageNo <= snsTotalCount / 15){
				pageNo++;
				loadSnsList();		
		}else{
			finishLoading();
			return;
		}
	}
	/**
	 * Clears the posts before reloading page 1, because onDataLoaded appends to this list.
	 */
	@Override
	public void onRefresh() {
		snsContents.clear();
		pageNo= 1;
		loadSnsList();
	}
    
	/**
	 * Shows the post list and its new-post icon and hides the other header buttons; it loads page
	 * 1 only when no posts are held, so switching back keeps pages already loaded.
	 */
	void circleTab(){
		trackEvent("EventId_HotDynamics");
		currentTitle = "动态圈";
		titleView.setText(currentTitle);
		circleTab.setTextColor(getResources().getColor(R.color.dark_orange));
		circleTab.setBackgroundResource(R.drawable.bg_login_top_new);
		talkTab.setTextColor(getResources().getColor(R.color.color_999999));
		talkTab.setBackgroundColor(getResources().getColor(R.color.color_trans));
		messageWallTab.setTextColor(getResources().getColor(R.color.color_999999));
		messageWallTab.setBackgroundColor(getResources().getColor(R.color.color_trans));
		ViewVisibilityUtil.setGone(circleListView, false);
		ViewVisibilityUtil.setGone(talkListView, true);
		ViewVisibilityUtil.setGone(webView, true);
		ViewVisibilityUtil.setGone(newSnsIcon, false);
		ViewVisibilityUtil.setGone(homeIcon, true);
		ViewVisibilityUtil.setGone(publishButton, true);
		ViewVisibilityUtil.setGone(messageButton, true);
		ViewVisibilityUtil.setGone(messageListButton, true);
		ViewVisibilityUtil.setGone(submitButton, true);
		ViewVisibilityUtil.setGone(newsButton, true);
		if(snsContents.size()<=0){
			pageNo = 1;
			loadSnsList();
		}
	}
	/**
	 * Shows the promotions list and hides every header button; promotions load only the first
	 * time, while the list is empty.
	 */
	void talkTab(){
		trackEvent("EventId_AbuTalk");
		currentTitle = "动态圈";
		titleView.setText(currentTitle);
		circleTab.setTextColor(getResources().getColor(R.color.color_999999));
		circleTab.setBackgroundColor(getResources().getColor(R.color.color_trans));
		talkTab.setTextColor(getResources().getColor(R.color.dark_orange));
		talkTab.setBackgroundResource(R.drawable.bg_login_top_new);
		messageWallTab.setTextColor(getResources().getColor(R.color.color_999999));
		messageWallTab.setBackgroundColor(getResources().getColor(R.color.color_trans));
		ViewVisibilityUtil.setGone(circleListView, true);
		ViewVisibilityUtil.setGone(talkListView, false);
		ViewVisibilityUtil.setGone(webView, true);
		ViewVisibilityUtil.setGone(homeIcon, true);
		ViewVisibilityUtil.setGone(publishButton, true);
		ViewVisibilityUtil.setGone(messageButton, true);
		ViewVisibilityUtil.setGone(messageListButton, true);
		ViewVisibilityUtil.setGone(submitButton, true);
		ViewVisibilityUtil.setGone(newSnsIcon, true);
		ViewVisibilityUtil.setGone(newsButton, true);
		if(promotions.size()<=0){
			loadPromotions();
		}
	}
	
	/**
	 * Opens the message wall only for a logged-in user, otherwise it goes to the login screen. A
	 * member id of 0 means no profile is loaded yet, so the home request runs first and its reply
	 * leads on to getPublicKey.
	 */
	void messageWallTab(){
		trackEvent("EventId_MessageWall");
		if(loginState.isLoggedIn()){
			ViewVisibilityUtil.setGone(circleListView, true);
			ViewVisibilityUtil.setGone(talkListView, true);
			ViewVisibilityUtil.setGone(webView, false);
			ViewVisibilityUtil.setGone(newSnsIcon, true);
			messageWallTab.setTextColor(getResources().getColor(R.color.dark_orange));
			messageWallTab.setBackgroundResource(R.drawable.bg_login_top_new);
			circleTab.setTextColor(getResources().getColor(R.color.color_999999));
			circleTab.setBackgroundColor(getResources().getColor(R.color.color_trans));
			talkTab.setTextColor(getResources().getColor(R.color.color_999999));
			talkTab.setBackgroundColor(getResources().getColor(R.color.color_trans));
			if(MyMember.memberId==0){
				loadHome();
			}else{
				getPublicKey();
			}
		}else{
			PodHotelLogInActivity_.intentBuilder(this).start();
			transitionForward();
		}
	}
	/**
	 * Opens the detail page for the tapped post and passes the bean in the intent.
	 */
	void openSnsDetail(SnsContentBean bean){
		trackEvent("EventId_Praise");
		AppSnsDetailActivity_.intentBuilder(this).snsContent(bean).start();
		transitionForward();
	}
	/**
	 * Opens the promotion's URL and title in the in-app web page activity.
	 */
	void openPromotion(PromotionBean bean){
		PodHotelHttpShowActivity_.createIntent(this).url(bean.getCL_URL()).title(bean.getCL_TITLE()).start();
		transitionForward();
	}
    /**
     * Back is handled here only while the message-wall WebView is visible, and then it is always
     * consumed. From the sticker picker it restores the publish view in native and page code. On
     * the circle page it closes the activity. Otherwise it goes back in WebView history, or does
     * nothing if there is none.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.getVisibility() == View.VISIBLE) {
                if (currentTitle.equals("选择贴纸")) {
					// Uses runOnUiThread to update the title and the publish button, and asks the
					// page to switch back with chosePublish.
					runOnUiThread(new Runnable() {
						public void run() {
							currentTitle = "发布";
							titleView.setText(currentTitle);
	                		ViewVisibilityUtil.setGone(publishButton, false);
						}
					});
                	webView.loadUrl("javascript:chosePublish()");
                } else if (currentTitle.equals("动态圈")) {
                	finish();
                	transitionBack();
                } else if (webView.canGoBack()) {
                	webView.goBack();
                }
                result = true;
            } else {
            	result = super.onKeyDown(keyCode, event);
            }
        } else {
        	result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
	/**
	 * Same rules as the back key in onKeyDown, except that when the WebView is hidden or has no
	 * history it falls through to onBackPressed instead of doing nothing.
	 */
	void handleBack(){
		if (webView.getVisibility() == View.VISIBLE) {
			if (currentTitle.equals("选择贴纸")) {
				runOnUiThread(new Runnable() {
					public void run() {
						currentTitle = "发布";
						titleView.setText(currentTitle);
                		ViewVisibilityUtil.setGone(publishButton, false);
					}
				});
				webView.loadUrl("javascript:chosePublish()");
				} else if (currentTitle.equals("动态圈")) {
					finish();
					transitionBack();
            } else if (webView.canGoBack()) {
            	webView.goBack();
            } else {
            	onBackPressed();
            }
        } else {
        	onBackPressed();
		}
	}
	/**
	 * Loads the member's own profile page, passing the member id as both the viewed and the
	 * current member, along with the helper's coordinates.
	 */
	void openProfile() {
		Log.i("home", "home");
		String url = MessageWallHttpUtil.baseUrl + "member/profile/main?member=" + MyMember.memberId + "&current=" + MyMember.memberId + "&longitude=" + locationHelper.getLongitude() + "&latitude="+ locationHelper.getLatitude();
		webView.loadUrl(url);
	}
	/**
	 * Hands member details to the page's save function. String.valueOf turns a null field into the
	 * text "null", so the page gets that string rather than a JavaScript null.
	 */
	void saveUserInfo() {
		String id = String.valueOf(MyMember.memberId);
		String username = loginState.getLoginName();
		String nickname = MyMember.nickName;
		String picUrl = MyMember.picUrl;
		String note = MyMember.note;
		// values are quoted as JavaScript string literals so quotes in them cannot break the script
		webView.loadUrl("javascript:save(" + JSONObject.quote(id) + "," + JSONObject.quote(String.valueOf(username)) + ","
				+ JSONObject.quote(String.valueOf(nickname)) + "," + JSONObject.quote(String.valueOf(picUrl)) + ","
				+ JSONObject.quote(String.valueOf(note)) + ")");
	}

	void onMessageClick() {
		Log.i("message", "message");
	}

	void clearMessages() {
		Log.i("messageList", "messageList");
		// Inserts the numeric member id between single quotes as the argument to the page's
		// clearMsg function.
		webView.loadUrl("javascript:clearMsg('" + MyMember.memberId + "')");
	}
	void onSubmitClick() {
		Log.i("submit", "submit");
	}
	
	/**
	 * Opens post creation with type "3" for a logged-in user, otherwise the login screen.
	 */
	void openCreateSns() {
		if(loginState.isLoggedIn()){
			CreateSnsActivity_.intentBuilder(this).type("3")
			.start();
			transitionForward();
		}else{
			PodHotelLogInActivity_.intentBuilder(this).start();
			transitionForward();
		}
	}

	/**
	 * Loads the member's message history page from the message-wall base URL.
	 */
	void openMessageHistory() {
		Log.i("myHomeInfo", "myHomeInfo");
		String url = MessageWallHttpUtil.baseUrl + "member/message/history?member=" + MyMember.memberId;
		webView.loadUrl(url);
	}
	
	/**
	 *获取公钥
	 */
	private void getPublicKey() {
		// The dialog stays up through the whole login chain; it is dismissed on failure, after
		// login, or when the final page finishes loading.
		showProgressDialog();
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				MessageWallHttpUtil httpUtil = new MessageWallHttpUtil();
				String url = "common/public_key";
				// The callback may run off the UI thread; a reply without "modulus" or "exponent"
				// throws, is printed, and the chain stops there.
				httpUtil.get(url, new NetCallBack() {
					@Override
					public void onSuccess(String result) {
						try {
							JSONObject json = new JSONObject(result);
							String modulus = json.getString("modulus");
							String exponent = json.getString("exponent");
							loginWithKey(modulus, exponent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(String msg) {
						Log.i("msg", msg);
						dismissProgressDialog();
					}
				});
			}
		});
	}
	/**
	 * 用账号和令牌登录
	 */
	private void loginWithKey(String modulus, String exponent){
		try {
			// Builds the public key from the server's modulus and exponent, encrypts the token
			// with it, and removes newlines from the result.
			RSAPublicKey pubKey = (RSAPublicKey) RSAUtil.getPublicKey(modulus, exponent);
			final JSONObject params = new JSONObject();
			String username = loginState.getLoginName();
			String token = "YOUR_LOGIN_TOKEN";
			String encrypted = RSAUtil.encrypt(token, pubKey);
			if (encrypted != null) {
				encrypted = Pattern.compile("\n").matcher(encrypted).replaceAll("");
			}
			// The URL-encoded token is used only in pasterUrl; the JSON body below gets the
			// encrypted value without URL encoding.
			final String enToken = Uri.encode(encrypted, "UTF-8");
			final String startTime = String.valueOf(new Date().getTime());
			String longtitude = String.valueOf(locationHelper.getLongitude());
			String latitude = String.valueOf(locationHelper.getLatitude());
			final String longtitude1 = longtitude;
			final String latitude1 = latitude;
			// Despite its name this holds "longitude,latitude". The city lookup is skipped when
			// the string contains "0.0", as it does for "0.0,0.0".
			final String url = longtitude + "," + latitude;
			if (!url.contains("0.0")) {
				GetCityByMapRequest request = new GetCityByMapRequest(
						this, url, null);
				WebServiceUtil instance = WebServiceUtil
						.getInstance();
				instance.setRequest(request);
				instance.execute(new Void[] {
						null});
			}
			
			String cityName = (String) PodinnDefault.loadCityInfo(this).get("cityName") + "市";
			// Body of the login POST: member id, names, encrypted token, start time in epoch
			// milliseconds, and coordinates.
			params.put("memberId", MyMember.memberId);
			params.put("username", username);
			params.put("nickname", MyMember.nickName);
			params.put("enToken", encrypted);
			params.put("startTime", startTime);
			params.put("longitude", longtitude);
			params.put("latitude", latitude);
			ThreadUtil.execute(new Runnable() {
				@Override
				public void run() {
					MessageWallHttpUtil httpUtil = new MessageWallHttpUtil();
					String url = "login/main";
					httpUtil.post(url, params.toString(), new NetCallBack() {
						@Override
						public void onSuccess(String result) {
							try {
								dismissProgressDialog();
								JSONObject json = new JSONObject(result);
								String content = json.getString("content");
								// The returned session id is stored statically with its
								// "jsessionid=" prefix, and publish later hands it to page
								// JavaScript.
								MessageWallHttpUtil.sessionId = "jsessionid=" + content;
								// Uses the same startTime and encrypted token as the login body,
								// so the page URL matches what the server just checked.
								pasterUrl = MessageWallHttpUtil.baseUrl
										+ "member/paster/index?memberId="
										+ MyMember.memberId + "&longitude="
										+ longtitude1 + "&latitude="
										+ latitude1 + "&startTime="
										+ startTime + "&enToken=" + enToken + "&jsessionid=" + content;
								// Loading must happen on the UI thread, so the success path posts
								// message 1 to messageHandler instead of touching the WebView
								// here.
								new Thread(new Runnable() {
									@Override
									public void run() {
										Message msg = new Message();
										msg.what = 1;
										messageHandler.sendMessage(msg);
									}
								}).start();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						@Override
						public void onFailure(String msg) {
							Log.i("msg", msg);
							dismissProgressDialog();
							com.common.android.util.ToastUtil.show(DynamicNewCircleActivity.this, msg);
						}
					});
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Created as a field while the activity is built, so it uses the main thread's looper and
	 * handleMessage runs on the UI thread; only message 1 is handled, and it loads pasterUrl.
	 */
	Handler messageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			
			super.handleMessage(msg);
			if (msg.what == 1) {
				loadWebPage(pasterUrl);
			}
		};
	};
	
	/**
	 * Turns on JavaScript, exposes JavaScriptObject to pages as podinnJsObject, and adds
	 * "/podinn/" and the version code to the user agent before loading the URL. Each call adds the
	 * suffix again to the agent it reads.
	 */
	private void loadWebPage(String url) {
		try {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.addJavascriptInterface(new JavaScriptObject(), "podinnJsObject");
			webView.getSettings().setBuiltInZoomControls(true);
			String userAgent = webView.getSettings().getUserAgentString();
			userAgent += "/podinn/" + getVersionCode(this);
			webView.getSettings().setUserAgentString(userAgent);
			webView.getSettings().setUseWideViewPort(true);
			webView.setDownloadListener(new MyWebViewDownLoadListener());
			webView.setWebChromeClient(new WebChromeClient());
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (isMessageWallUrl(url)) {
						return false;
					}
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
				@Override
				public void onPageStarted(WebView view, String url,
										  Bitmap favicon) {
				}
				@Override
				public void onPageFinished(WebView view, String url) {
					
					// After each page loads, its document title becomes the header title and picks
					// which header button to show.
					setRightButton(view);
					dismissProgressDialog();
				}
				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description, failingUrl);
				}
			});
			webView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static boolean isMessageWallUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri base = Uri.parse(String.valueOf(MessageWallHttpUtil.baseUrl));
		Uri target = Uri.parse(url);
		return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
				&& base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
				&& base.getPort() == target.getPort();
	}
	
	/**
	 * At most one header button is visible for each known title; any other title, including the
	 * sticker picker's, hides them all.
	 */
	private void setRightButton(WebView view) {
		currentTitle = view.getTitle();
		titleView.setText(currentTitle);
		if (currentTitle.equals("动态圈")) {
			ViewVisibilityUtil.setGone(homeIcon, false);
			ViewVisibilityUtil.setGone(publishButton, true);
			ViewVisibilityUtil.setGone(messageButton, true);
			ViewVisibilityUtil.setGone(messageListButton, true);
			ViewVisibilityUtil.setGone(submitButton, true);
			ViewVisibilityUtil.setGone(newsButton, true);
			homeIcon.setImageResource(R.drawable.ic_messagewall_my);
		} else if (currentTitle.equals("发布")) {
			ViewVisibilityUtil.setGone(homeIcon, true);
			ViewVisibilityUtil.setGone(publishButton, false);
			publishButton.setBackgroundColor(getResources().getColor(R.color.color_fd9631));
			ViewVisibilityUtil.setGone(messageButton, true);
			ViewVisibilityUtil.setGone(messageListButton, true);
			ViewVisibilityUtil.setGone(submitButton, true);
			ViewVisibilityUtil.setGone(newsButton, true);
		} else if (currentTitle.equals("消息")) {
			ViewVisibilityUtil.setGone(homeIcon, true);
			ViewVisibilityUtil.setGone(publishButton, true);
			ViewVisibilityUtil.setGone(messageButton, false);
			ViewVisibilityUtil.setGone(messageListButton, true);
			ViewVisibilityUtil.setGone(submitButton, true);
			ViewVisibilityUtil.setGone(newsButton, true);
		} else if (currentTitle.equals("消息列表")) {
			ViewVisibilityUtil.setGone(homeIcon, true);
			ViewVisibilityUtil.setGone(publishButton, true);
			ViewVisibilityUtil.setGone(messageButton, true);
			ViewVisibilityUtil.setGone(messageListButton, false);
			ViewVisibilityUtil.setGone(submitButton, true);
			ViewVisibilityUtil.setGone(newsButton, true);
		} else if (currentTitle.equals("选择原因")) {
			ViewVisibilityUtil.setGone(homeIcon, true);
			ViewVisibilityUtil.setGone(publishButton, true);
			ViewVisibilityUtil.setGone(messageButton, true);
			ViewVisibilityUtil.setGone(messageListButton, true);
			ViewVisibilityUtil.setGone(submitButton, false);
			ViewVisibilityUtil.setGone(newsButton, true);
		} else if (currentTitle.equals("主页")) {
			ViewVisibilityUtil.setGone(homeIcon, true);
			ViewVisibilityUtil.setGone(publishButton, true);
			ViewVisibilityUtil.setGone(messageButton, true);
			ViewVisibilityUtil.setGone(messageListButton, true);
			ViewVisibilityUtil.setGone(submitButton, true);
			ViewVisibilityUtil.setGone(newsButton, false);
			newsButton.setImageResource(R.drawable.ic_myhome_news);
		} else {
			ViewVisibilityUtil.setGone(homeIcon, true);
			ViewVisibilityUtil.setGone(publishButton, true);
			ViewVisibilityUtil.setGone(messageButton, true);
			ViewVisibilityUtil.setGone(messageListButton, true);
			ViewVisibilityUtil.setGone(submitButton, true);
			ViewVisibilityUtil.setGone(newsButton, true);
		}
	}
	// js调用的对象
	public class JavaScriptObject {
		@JavascriptInterface
		public String publish() {
			String longitude = String.valueOf(locationHelper.getLongitude());
			String latitude = String.valueOf(locationHelper.getLatitude());
			String timestamp = String.valueOf(new Date().getTime());
			String cityName = String.valueOf(locationHelper.getCityName());
			publishParams = MyMember.memberId + "&" + longitude + "&" + latitude + "&" + timestamp + "&" + cityName + "&" + MessageWallHttpUtil.sessionId;
			return publishParams;
		}
		
		@JavascriptInterface
		public void chosePaster() {
			Log.i("title", currentTitle);
			runOnUiThread(new Runnable() {
				public void run() {
					try {
						currentTitle = "选择贴纸";
						titleView.setText(currentTitle);
	            				ViewVisibilityUtil.setGone(publishButton, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		@JavascriptInterface
		public void surePaster() {
			Log.i("title", currentTitle);
			runOnUiThread(new Runnable() {
				public void run() {
					try {
						currentTitle = "发布";
						titleView.setText(currentTitle);
	            				ViewVisibilityUtil.setGone(publishButton, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	/**
	 * Hands any download the WebView starts to an ACTION_VIEW intent for its URL, so the WebView
	 * itself saves no files.
	 */
	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,
									String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
}
