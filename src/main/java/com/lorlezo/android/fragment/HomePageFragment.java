/*
 * Home page fragment that shows either a member card (logged in) or a login and register prompt
 * (logged out), and keeps it current through EventBus events. Network loads go through the shared
 * WebServiceUtil, and every result comes back through onDataLoaded. That method checks the
 * result's runtime type and updates views, the static MyMember fields and SharedPreferences. The
 * clickLocked flag lets only one navigation start until onResume clears it. registerPending holds
 * back push registration until home data has supplied a nonzero member id. The views and the
 * loginState and locationHelper helpers are assigned by HomePageFragment_ before initHomePage
 * runs.
 */
package com.lorlezo.android.fragment;

import android.content.Context;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.BookHotelsActivity_;
import com.lorlezo.android.activity.BookHourNightHotelsActivity_;
import com.lorlezo.android.activity.DynamicCircleActivity_;
import com.lorlezo.android.activity.MyHomeInfoActivity_;
import com.lorlezo.android.activity.MyMemberCardListActivity_;
import com.lorlezo.android.activity.MyTaskActivity_;
import com.lorlezo.android.activity.PodHotelEventsActivity_;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodHotelRegisterActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.beans.AppZCardBean;
import com.lorlezo.android.beans.MyGridItemBean;
import com.lorlezo.android.beans.MyPodinBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.otto.ActivateEvent;
import com.lorlezo.android.otto.ChangeMyInfoSuccessEvent;
import com.lorlezo.android.otto.ChangePhotoEvent;
import com.lorlezo.android.otto.SignSuccessEvent;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.otto.UploadRegisterEvent;
import com.lorlezo.android.parsers.AppGetHomeParser;
import com.lorlezo.android.parsers.BetMobileImgParser;
import com.lorlezo.android.parsers.MyPodinParser;
import com.lorlezo.android.parsers.UploadMobileImgParser;
import com.lorlezo.android.photocrop.CropParams;
import com.lorlezo.android.request.AppGetHomeRequest;
import com.lorlezo.android.request.MyPodinRequest;
import com.lorlezo.android.tools.LoginState;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadHttpUtil;
import com.lorlezo.android.webservice.ThreadUtil;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends BaseFragment {

	/**
	 * The view fields from here to signImage are package-visible and assigned in
	 * HomePageFragment_.onViewChanged, so they stay null until the view has been created.
	 */
	HeadView headView;

	ImageView photoImage;

	ImageView cardBgImage;

	TextView nickNameText;

	TextView userNameText;

	TextView userPhoneText;

	View logInLayout;

	View logOutLayout;

	ImageView signImage;

	/**
	 * Assigned in HomePageFragment_.init_ before super.onCreate, so both are set by the time
	 * onCreateView and initHomePage read them.
	 */
	MyLocationNew locationHelper;

	LoginStateNew loginState;

	/**
	 * Read from the isFromHomePage argument; it changes which activities the booking and promotion
	 * buttons open and suppresses the refresh on ChangePhotoEvent.
	 */
	boolean fromHomePage;

	/**
	 * Cached across view recreation so the inflated layout and the data already loaded into it are
	 * reused; see onCreateView.
	 */
	private View rootView;

	/**
	 * Makes the slide-in animation in initHomePage play only the first time the logged-in layout
	 * is shown.
	 */
	private boolean animationShown = false;

	/**
	 * firstPrefs receives the credentials after an OK login response, while loginPrefs is where
	 * they are read from and also holds the activation flag, start date and registration id.
	 */
	private SharedPreferences firstPrefs;
	private SharedPreferences loginPrefs;
	/**
	 * Decoded once in onCreate from loginPrefs and written back Base64-encoded into firstPrefs
	 * when onDataLoaded sees an OK response.
	 */
	private String userName;
	private String password;
	private ArrayList<MyPodinBean> podinBeans;
	private ArrayList<MyGridItemBean> gridItems = new ArrayList<MyGridItemBean>();
	/**
	 * Set by initHomePage in yyyyMMdd HH form and saved to loginPrefs by the success path of
	 * uploadOperatingHabit.
	 */
	private String startDate;

	CropParams cropParams = new CropParams();

	private String[] pickOptions = new String[] { "相册", "拍照" };

	/** 打开新的页面时锁定老的页面，使得不响应点击事件 */
	private boolean clickLocked = false;

	/**
	 * Set when an UploadRegisterEvent arrives while memberId is still 0, and cleared by
	 * registerJPush.
	 */
	private boolean registerPending = false;

	/**
	 * Only home data is reloaded here; the member list is left as it is.
	 */
	public void onEventMainThread(ChangeMyInfoSuccessEvent event) {
		Log.e("alex", "HomePageFragment ChangeMyInfoSuccessEvent");
		refreshHomeData();
	}

	public void onEventMainThread(UploadRegisterEvent event) {
		Log.e("alex", "HomePageFragment UploadRegisterEvent");
		// memberId stays 0 until the first home data response sets it, so the binding is deferred
		// and replayed at the end of the AppGetHomeParser branch.
		if (MyMember.memberId == 0) {
			registerPending = true;
		} else {
			registerJPush();
		}
	}

	public void onEventMainThread(UpdateLogInEvent event) {
		Log.e("alex", "HomePageFragment UpdateLogInEvent");
		// Even for a login event, the stored loginState decides which layout is shown, and data is
		// reloaded in both of those cases.
		if (event.isLogin()) {
			if (!loginState.isLoggedIn()) {
				ViewVisibilityUtil.setGone(logInLayout, true);
				ViewVisibilityUtil.setGone(logOutLayout, false);
			} else {
				ViewVisibilityUtil.setGone(logInLayout, false);
				// Slides the layout down from 800 pixels above its place over one second.
				TranslateAnimation mAnimation = new TranslateAnimation(0, 0, -800, 0);
				mAnimation.setDuration(1000);
				mAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
				logInLayout.startAnimation(mAnimation);

				ViewVisibilityUtil.setGone(logOutLayout, true);
			}
			loadMyPodins();
			refreshHomeData();
		} else {
			ViewVisibilityUtil.setGone(logInLayout, true);
			ViewVisibilityUtil.setGone(logOutLayout, false);
		}
	}

	public void onEventMainThread(ChangePhotoEvent event) {
		Log.e("alex", "HomePageFragment ChangePhotoEvent");
		// When the fragment was opened from the home page, a photo change does not trigger a
		// refresh.
		if (!fromHomePage) {
			refreshHomeData();
		}
	}

	public void onEventMainThread(SignSuccessEvent event) {
		Log.e("alex", "HomePageFragment SignSuccessEvent");
		refreshHomeData();
	}

	public void onEventMainThread(ActivateEvent event) {
		Log.e("alex", "HomePageFragment ActivateEvent");
		// Activation sends State 3 and anything else sends State 6; the success callback in
		// uploadOperatingHabit treats 6 separately.
		if (event.isActivate()) {
			uploadOperatingHabit("3");
		} else {
			uploadOperatingHabit("6");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lasts from onCreate to onDestroy rather than for the lifetime of the view.
		EventBus.getDefault().register(this);

		firstPrefs = getActivity().getSharedPreferences("MyPodFirst_6.4.0", Activity.MODE_PRIVATE);
		loginPrefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
		// Stored values are Base64 text; they are decoded and turned into strings with the
		// platform default charset.
		userName = new String(Base64.decode(loginPrefs.getString("userName", "").getBytes(), Base64.DEFAULT));
		password = new String(Base64.decode(loginPrefs.getString("pwd", "").getBytes(), Base64.DEFAULT));// 密码
	}

	@Override
	public void onResume() {
		super.onResume();
		// Unlocks the navigation handlers when the user returns from a page they opened.
		clickLocked = false;
		MobclickAgent.onPageStart("HomePageFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HomePageFragment");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflation and the initial loads happen only once; later calls reuse the cached tree, so
		// a recreated view does not request data again.
		if (rootView == null) {
			Log.e("alex", "HomePageFragment onCreateView");
			rootView = inflater.inflate(R.layout.fragment_home_page, null);
			if (loginState.isLoggedIn()) {
				loadMyPodins();
				refreshHomeData();
			}
		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	void initHomePage() {
		Log.e("alex", "initHomePageFragment");

		headView.setTitle("布丁生活");
		headView.showBack();

		// Location is started only if no fix has been obtained yet.
		if (!locationHelper.isLocationFixed) {
			locationHelper.startLocation();
		}

		// There are three outcomes: logged out shows the prompt; the first logged-in pass animates
		// the card in; later logged-in passes show the card without animation.
		if (!loginState.isLoggedIn()) {
			ViewVisibilityUtil.setGone(logInLayout, true);
			ViewVisibilityUtil.setGone(logOutLayout, false);
		} else if (!animationShown) {
			ViewVisibilityUtil.setGone(logInLayout, false);
			TranslateAnimation mAnimation = new TranslateAnimation(0, 0, -800, 0);
			mAnimation.setDuration(1000);
			mAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
			logInLayout.startAnimation(mAnimation);

			ViewVisibilityUtil.setGone(logOutLayout, true);
			animationShown = true;
		} else {
			ViewVisibilityUtil.setGone(logInLayout, false);
			ViewVisibilityUtil.setGone(logOutLayout, true);
		}

		// Records when the page was set up, for use as the start time that uploadOperatingHabit
		// stores.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH");
		startDate = sdf.format(new Date());
	}

	/**
	 * Shows a progress dialog that onDataLoaded hides; the result arrives there as a
	 * MyPodinParser.
	 */
	private void loadMyPodins() {
		WebServiceUtil serviceUtil = WebServiceUtil.getInstance();
		showProgressDialog();
		// The cast requires the host activity to be a PodinnActivity.
		serviceUtil.setRequest(new MyPodinRequest((PodinnActivity) getActivity(), this));
		serviceUtil.execute((Void) null);
	}

	private void refreshHomeData() {
		requestHomeData();
	}

	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		hideProgressDialog();

		if (data instanceof String) {
			String response = (String) data;
			// For example "OK" or "ok..." is accepted, while "NO" or "xOK" is not.
			if (isOkResponse(response)) {
				// Three separate edits, each committed synchronously.
				firstPrefs.edit().putString("userName", Base64.encodeToString(userName.getBytes(), Base64.DEFAULT)).commit();
				firstPrefs.edit().putString("pwd", Base64.encodeToString(password.getBytes(), Base64.DEFAULT)).commit();
				firstPrefs.edit().putString("isLogin", "true").commit();

				// The whole response, status prefix included, is passed on as the login name.
				LoginState.setLoginName(getActivity(), response);

				loginState.setLoggedIn();
				loginState.setLoginPassWord(password);
			}
		} else if (data instanceof MyPodinParser) {
			MyPodinParser myPodinParser = (MyPodinParser) data;
			podinBeans = new ArrayList<MyPodinBean>();
			podinBeans = myPodinParser.getMypodnBeanlist();
			// 这个地方不是当成数组使用，只使用第0个
			SharedPreferences.Editor editor = ((PodinnActivity) getActivity()).getPodShared().edit();
			MyPodinBean item = myPodinParser.getMypodnBeanlist().get(0);
			// Name and mobile are stored Base64-encoded in the activity's pod preferences.
			editor.putString("userName", Base64.encodeToString(item.getName().getBytes(), Base64.DEFAULT));
			editor.putString("userPhone", Base64.encodeToString(item.getMobile().getBytes(), Base64.DEFAULT));
			editor.commit();
		} else if (data instanceof AppGetHomeParser) {
			AppZCardBean bean = ((AppGetHomeParser) data).getBean();
			// Sets the member id that the deferred push registration waits on; registerPending is
			// checked at the end of this branch.
			MyMember.memberId = bean.getSM_PM_ID();

			// An empty URL loads the default portrait drawable directly; the placeholder and the
			// error image use the same drawable.
			if (!TextUtils.isEmpty(bean.getPicUrl())) {
				MyMember.picUrl = bean.getPicUrl();
				// 加载用户头像
				Picasso.with(getActivity()).load(bean.getPicUrl()).fit().placeholder(R.drawable.icon_i_portrait).error(R.drawable.icon_i_portrait)
						.into(photoImage);
			} else {
				Picasso.with(getActivity()).load(R.drawable.icon_i_portrait).into(photoImage);
			}

			// 卡背景的选图片;
			if (!TextUtils.isEmpty(bean.getCARD_PIC_PATH())) {
				/**
				 * 加载卡图片
				 */
				Picasso.with(getActivity()).load(bean.getCARD_PIC_PATH()).fit().placeholder(R.drawable.img_card).error(R.drawable.img_card)
						.into(cardBgImage);
			} else {
				Picasso.with(getActivity()).load(R.drawable.img_card).into(cardBgImage);
			}

			// The card type name and card number go into the views that hold the user name and
			// phone.
			userNameText.setText(bean.getCardTypeName());
			userPhoneText.setText(bean.getCardNo());
			nickNameText.setText(bean.getSM_NICK());
			MyMember.nickName = bean.getSM_NICK();
			if (!bean.isSigned()) {
				signImage.setImageResource(R.drawable.icon_home_date); // 未签到
			} else {
				signImage.setImageResource(R.drawable.icon_home_date2); // 已经签到
			}

			// Replays a deferred registration now that memberId has been set above.
			if (registerPending) {
				registerJPush();
			}
		} else if (data instanceof UploadMobileImgParser) { // 上传了图像
			// Any non-empty text counts as success and broadcasts ChangePhotoEvent, which this
			// fragment also receives.
			if (!TextUtils.isEmpty(data.toString())) {
				ToastUtil.showToast(getActivity(), "上传头像成功");
				Log.e("alex", "head image path: " + data.toString());
				EventBus.getDefault().post(new ChangePhotoEvent());
			}
		} else if (data instanceof BetMobileImgParser) { // 读取头像
			String responseText = data.toString();
			// Responses start with a two-character status. For OK, whatever follows is loaded as
			// the image URL, and OK alone leaves the current image in place. NO resets the
			// portrait, and any other prefix changes nothing.
			if (responseText.startsWith("OK")) {
				if (!TextUtils.isEmpty(responseText.substring(2))) {
					// 加载用户头像
					Picasso.with(getActivity()).load(responseText.substring(2)).fit().placeholder(R.drawable.icon_i_portrait)
							.error(R.drawable.icon_i_portrait).into(photoImage);
				}
				Log.e("alex", "head image path: " + data.toString());
			} else if (responseText.startsWith("NO")) {
				photoImage.setImageResource(R.drawable.icon_i_portrait);
			}
		}
	}

	private boolean isOkResponse(String response) {
		// lookingAt anchors only at the start, so any text may follow a case-insensitive OK; ok123
		// matches and xOK does not.
		Pattern p = Pattern.compile("[oO][kK].*");
		Matcher m = p.matcher(response);
		return m.lookingAt();
	}

	/**
	 * Unlike the other navigation handlers, this one neither checks nor sets clickLocked.
	 */
	void openMyInfo() {
		trackEvent("EventId_Photo");
		MyHomeInfoActivity_.intent(this).start();
		transitionForward();
	}

	void openBookHotels() {
		trackEvent("EventId_HotelOrder");
		// The analytics event is sent before the lock check, so it is recorded even for ignored
		// clicks.
		if (!clickLocked) {
			// With fromHomePage the hotel button opens DynamicCircleActivity_ instead, and
			// location is not started.
			if (fromHomePage) {
				DynamicCircleActivity_.intent(this).start();
				transitionForward();
			} else {
				locationHelper.startLocation();
				BookHotelsActivity_.intent(this).start();
				transitionForward();
			}

			clickLocked = true;
		}
	}

	void openHourRoom() {
		trackEvent("EventId_RealTimeRoom");
		if (!clickLocked) {
			// Location is started before either branch; both branches open the same activity.
			locationHelper.startLocation();
			if (fromHomePage) {
				BookHourNightHotelsActivity_.intent(this).start();
				transitionForward();
			} else {
				BookHourNightHotelsActivity_.intent(this).start();
				transitionForward();
			}

			clickLocked = true;
		}
	}

	void openPromotion() {
		trackEvent("EventId_PromotionActivity");
		if (!clickLocked) {
			if (fromHomePage) {
				MyTaskActivity_.intent(this).start();
				transitionForward();
			} else {
				PodHotelEventsActivity_.intent(this).start();
				transitionForward();
			}
			clickLocked = true;
		}
	}

	/**
	 * Locks clicks until onResume resets the flag.
	 */
	void openMemberCards() {
		if (!clickLocked) {
			MyMemberCardListActivity_.intent(this).start();
			transitionForward();
			clickLocked = true;
		}
	}

	void openLogin() {
		if (!clickLocked) {
			PodHotelLogInActivity_.intent(this).start();
			transitionForward();
			clickLocked = true;
		}
	}

	void openRegister() {
		if (!clickLocked) {
			PodHotelRegisterActivity_.intent(this).start();
			transitionForward();
			clickLocked = true;
		}
	}

	/**
	 * Opens the in-app web page with a fixed title, a fixed address and the source value cj.
	 */
	void openSign() {
		if (!clickLocked) {
			PodHotelHttpShowActivity_.intent(this)
					.title("APP签到有礼")
					.url("http://touch.hotel.example/Auth?id=http://touch.hotel.example/mobileA/sign")
					.source("cj").start();
			transitionForward();
			clickLocked = true;
		}
	}

	/**
	 * 上传用户操作习惯
	 */
	private void uploadOperatingHabit(final String state) {
		// Collects member, device, location and network details into a flat string map that is
		// sent as one JSON object.
		String memId = String.valueOf(MyMember.memberId);
		// Reads the name from firstPrefs, which holds it only after an OK login response; this
		// local hides the field of the same name.
		String userName = new String(Base64.decode(firstPrefs.getString("userName", "").getBytes(), Base64.DEFAULT));
		String UniqueIdentifier = Tools.getUniqueIdentifier((PodinnActivity) getActivity());
		String SysVersion = "android" + Build.VERSION.RELEASE;
		String PhoneModel = Build.MODEL;
		String AppVersion = String.valueOf(((PodinnActivity) getActivity())
				.getVersionCode(getActivity()));
		String CarrierOperator = Tools.getCarrierOperator(getActivity());
		String Network = Tools.getNetworkType(getActivity());

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("MemId", memId);
		map.put("UserName", userName);
		// The coordinates are whatever locationHelper holds at this moment.
		map.put("Longitude", String.valueOf(locationHelper.getLongitude()));
		map.put("Latitude", String.valueOf(locationHelper.getLatitude()));
		map.put("UniqueIdentifier", UniqueIdentifier);
		map.put("SysVersion", SysVersion);
		map.put("PhoneModel", PhoneModel);
		map.put("AppVersion", AppVersion);
		map.put("CarrierOperator", CarrierOperator);
		map.put("Network", Network);
		map.put("State", state);

		final JSONObject json = new JSONObject(map);
		// The post is handed to ThreadUtil so the network call runs off the calling thread.
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				new ThreadHttpUtil().postGzipRequest(
						"InsertUserOperatingHabit", json.toString(), new NetCallBack() {

							@Override
							public void onSuccess(String msg) {
								Log.i("userOperatingHabit", msg);
								// State 6 records the activation flag; any other state stores the
								// startDate set by initHomePage.
								if (state.equals("6")) {
									loginPrefs.edit().putBoolean("isActivate", true).commit();
								} else {
									loginPrefs.edit().putString("startDate", startDate).commit();// 启动时间
								}
							}

							@Override
							public void onFailure(String msg) {
								// Failures are only logged; nothing is retried or stored.
								Log.i("msg", msg);
							}
						});
			}
		});
	}

	/**
	 * The result arrives in onDataLoaded as an AppGetHomeParser.
	 */
	private void requestHomeData() {
		showProgressDialog();
		WebServiceUtil serviceUtil = WebServiceUtil.getInstance();
		serviceUtil.setRequest(new AppGetHomeRequest((PodinnActivity) getActivity(), this));
		serviceUtil.execute((Void) null);
	}

	/**
	 * 把当前推送的RegistrationID和会员ID绑定
	 */
	private void registerJPush() {
		// Cleared first so that a later home data response does not repeat the registration.
		registerPending = false;
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				// The registration id is read from loginPrefs when the worker runs, not when the
				// request is queued.
				String registerID = new String(Base64.decode(loginPrefs.getString("registerationID", "").getBytes(), Base64.DEFAULT));
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Type", "1");
				map.put("MemId", String.valueOf(MyMember.memberId));
				map.put("RegistID", registerID);
				map.put("Brand", "0");
				map.put("MobileSys", "1");

				JSONObject jobject = new JSONObject(map);
				new ThreadHttpUtil().postGzipRequest("JPushMapping", jobject.toString(), new NetCallBack() {

					@Override
					public void onSuccess(String msg) {
						// The response is an outer object whose data field is itself a JSON
						// string; a parse error is only printed.
						try {
							JSONObject jsonObject = new JSONObject(msg);
							String datamap = jsonObject.getString("data");
							JSONObject dataJson = new JSONObject(datamap);
							String success = dataJson.getString("PushSuccess");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(String msg) {
						Log.d("JPush not success", msg);
					}

				});
			}
		});
	}
}
