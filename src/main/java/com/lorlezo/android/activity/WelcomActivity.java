/*
 * Splash screen that decides where the app goes at launch. onCreate asks the server to refresh a
 * saved login, then routes the user: to the privacy dialog if it has not been accepted, to the
 * guide on the first launch, and otherwise to a banner request when online or a two-second delay
 * when offline. A fetched banner arrives on the main thread through ShowBannerEvent, loads its
 * images and starts a one-second countdown that can open MainActivity_. A tap or a skip sets
 * cancelAd and stops the timers. The countdown and the offline delay share timer and timerTask,
 * and closeTimerTask clears both.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.ViewUtils;
import com.lorlezo.android.PodinnApplication;
import com.lorlezo.android.R;
import com.lorlezo.android.config.ApplicationStarted;
import com.lorlezo.android.config.BasicInfo;
import com.lorlezo.android.config.BasicInfo_;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.config.NetworkInterface;
import com.lorlezo.android.homePage.AppHomeLinkBean;
import com.lorlezo.android.login.PrivacyDialog_;
import com.lorlezo.android.member.MemberBean;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.utils.MD5;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏界面
 */
public class WelcomActivity extends PodinnActivity {

	BasicInfo basicInfo;
	MyLocationNew locationService;
	LoginStateNew loginState;
	ImageView welcomeImage;
	ImageView bgWelcome;
	TextView timeView;
	TextView versionText;
	RelativeLayout rootLayout;
	ImageView skipBackground;


	private Activity activity = this;
	private SharedPreferences logShared;
	private List<AppHomeLinkBean> banner = new ArrayList<AppHomeLinkBean>();
	private String outUrl;
	private String name;
	private int widthPixels;
	private int heightPixels;
	/**
	 * Set by a tap or a skip. Once it is set, later countdown ticks only stop the timer instead of
	 * opening the main screen.
	 */
	private boolean cancelAd = false;
	private int delayTime = 4;
	private String mobile;
	private String token;
	private String adPicture;
	private Uri uri;

	private Timer timer;
	private TimerTask timerTask;

	public static class ShowBannerEvent {
	}

	/**
	 * Runs on the main thread, so the image loads and view changes here are allowed. Only the
	 * first banner entry is used, and its image paths are prefixed with the Picture_url string
	 * resource.
	 */
	public void onEventMainThread(ShowBannerEvent event) {
		Log.e("paul", "ShowBannerEvent");
		if (banner.size() > 0) {
			AppHomeLinkBean bean = banner.get(0);
			outUrl = bean.getUrl();
			name = bean.getPageDetailName();
			adPicture = activity.getString(R.string.Picture_url) + bean.getImage();
			String backImg = activity.getString(R.string.Picture_url) + bean.getBackImg();
			Picasso.with(activity).load(backImg).resize(widthPixels, heightPixels).centerCrop().into(bgWelcome);
			Picasso.with(activity).load(adPicture).resize(widthPixels, heightPixels).centerInside().into(welcomeImage);

		}

		// The first tick comes after one second and then one each second. Each tick is posted to
		// the UI thread because a TimerTask runs on the Timer's own thread.
		timer = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ViewUtils.setGone(versionText, true);
						delayTime--;
						// adPicture is only set when a banner was present. Without one, the skip
						// overlay is left as it is.
						if (!TextUtils.isEmpty(adPicture)) {
							ViewUtils.setGone(rootLayout, false);
							ViewUtils.setGone(skipBackground, false);
							timeView.setText(delayTime + " 跳过");
						}

						// Starting from delayTime 4, the ticks bring it to 3, 2 and then 1. At 1,
						// about three seconds in, the timer stops and startMain runs, unless
						// cancelAd is set.
						if (delayTime < 2) {
							if (!cancelAd) {
								timeView.setText(delayTime + " 跳过");
								if (delayTime == 1) {
									closeTimerTask();
									startMain();
								}
							} else {
								closeTimerTask();
							}

						}

					}
				});
			}
		};
		timer.schedule(timerTask, 1000, 1000);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ApplicationStarted.started = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		bgWelcome = (ImageView) findViewById(R.id.bgWelcome);
		versionText = (TextView) findViewById(R.id.versionText);
		basicInfo = BasicInfo_.getInstance_(this);
		EventBus.getDefault().register(this);
		logShared = getPodShared();
		mobile = loginState.getLoginName();
		token = loginState.getLoginToken();
		locationService.clearLocation();
		// 初始化bill
		basicInfo.initBill();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		@SuppressWarnings("deprecation")
		int screenWidth = dm.widthPixels;
		@SuppressWarnings("deprecation")
		int screenHeight = dm.heightPixels;

		widthPixels = screenWidth;
		heightPixels = screenHeight;

		// The launching intent's data URI is passed to MainActivity_ on each path that opens it.
		uri = this.getIntent().getData();

		isLogin();

		// An isPrivacy value of 0 sends the user to the privacy dialog. That path skips setup and
		// the guide, and closes this screen.
		if (basicInfo.isPrivacy() == 0) {
			PrivacyDialog_.intent(this).start();
			finish();
			transitionForward();
		} else {
			PodinnApplication.setup();
			// isFirst also clears its flag, so the guide shows once per stored preference.
			if (isFirst()) {
				GuideActivity_.intent(this).start();
				finish();
				transitionForward();
			} else {
				if (checkNetworkAvailable(this)) {
					requestBanner();
				} else {
					delayMainActivity();
				}

				versionText.setText("V " + Tools.getVersionName(this));
			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	void onLaunchClick() {
		cancelAd = true;
		closeTimerTask();
		// When the banner has a link, the ad page opens instead of the main screen, flagged as
		// coming from the welcome ad.
		if (!TextUtils.isEmpty(outUrl)) {
			PodHotelHttpShowActivity_.intent(activity).title(name).link(outUrl).isFromWelcomeAd(true).start();
		} else {
			MainActivity_.intent(activity).uri(uri).start();
		}
		transitionForward();
		finish();
	}

	void enterMainDirectly() {
		cancelAd = true;
		closeTimerTask();
		startMain();
	}

	private void isLogin() {
		// A refresh is requested only when the user is marked as logged in and a token is stored.
		if (!loginState.isLoggedIn() || TextUtils.isEmpty(token)) {
			return;
		}
		requestLogin();
	}

	private void requestLogin() {
		String url = NetworkInterface.loginExpire;
		final long timestamp = System.currentTimeMillis();

		StringBuilder sign = new StringBuilder();
		// The sign string uses the field order mobile, timestamp, token, while the query string
		// lists them in a different order. Only the MD5 hash of the sign string is sent, as sign.
		sign.append("mobile=").append(mobile).append("&timestamp=").append(timestamp).append("&token=").append(token);
		String signString = MD5.getInstance().md5(sign.toString());

		StringBuilder urlBuilder = new StringBuilder(url);
		urlBuilder.append("?mobile=").append(mobile).append("&token=").append(token).append("&timestamp=")
				.append(timestamp).append("&sign=").append(signString);

		HttpsGetThread getThread = HttpsGetThread.getInstance();
		getThread.run(urlBuilder.toString());
		getThread.setNetCallBack(new NetCallBack() {
			@Override
			public void success(String requestFlag) {
				if (!TextUtils.isEmpty(requestFlag)) {
					Gson gson = new Gson();
					MemberBean memberBean = gson.fromJson(requestFlag, MemberBean.class);

					// A successful reply replaces the global member and card data. The returned
					// mobile and token are saved, using an empty string for either one that is
					// absent.
					MyMember.memberBean = memberBean;
					MyMember.cardBean = memberBean.getCardListDto();
					String meMobile = "";
					String memberToken = "";

					if (!TextUtils.isEmpty(memberBean.getMobile())) {
						meMobile = memberBean.getMobile();
					}
					if (!TextUtils.isEmpty(memberBean.getToken())) {
						memberToken = memberBean.getToken();
					}
					loginState.setLoginName(meMobile);
					loginState.setLoginToken(memberToken);
					loginState.setLoggedIn();

				}

			}

			@Override
			public void fail(int code, String error) {
				dismissProgressDialog();
				// Any failure logs the user out and removes the stored token.
				loginState.setLoggedOut();
				loginState.clearLoginToken();
			}
		});

	}

	private void requestBanner() {

		String url = MethodName.WELCOMELINK;

		HttpsGetThread getThread = HttpsGetThread.getInstance();
		getThread.run(url);
		getThread.setNetCallBack(new NetCallBack() {
			@Override
			public void success(String requestFlag) {
				try {
					JSONObject jsonObject = new JSONObject(requestFlag);
					String list = jsonObject.getString("launchList");
					Gson gson = new Gson();
					// A JSONException is thrown before banner is reassigned, so banner stays the
					// empty list it started as and the code below falls through to the countdown.
					banner = gson.fromJson(list, new TypeToken<List<AppHomeLinkBean>>() {
					}.getType());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// When there are banner entries, the ad flow runs through the posted event.
				// Otherwise countDownTimer opens the main screen after two seconds.
				if (banner.size() > 0) {
					EventBus.getDefault().post(new ShowBannerEvent());
				} else {
					countDownTimer.start();
				}

			}

			@Override
			public void fail(int code, String error) {
				dismissProgressDialog();
				countDownTimer.start();
			}
		});
	}

	/**
	 * Only onFinish does anything: after 2000 ms it calls startMain. Ticks are ignored.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
		@Override
		public void onTick(long l) {

		}

		@Override
		public void onFinish() {
			startMain();

		}
	};

	private boolean isFirst() {

		// The value defaults to true when the key is absent, so a fresh install reads true once,
		// and the key is then set to false with a synchronous commit.
		if (logShared.getBoolean("first700", true)) {
			logShared.edit().putBoolean("first700", false).commit();
			return true;
		} else {
			return false;
		}

	}

	private void startMain() {
		MainActivity_.intent(activity).uri(uri).start();
		finish();
		transitionForward();

	}

	// Without network, go to the main screen after a short delay
	private void delayMainActivity() {
		// Writes to the shared timer fields, so closeTimerTask can also cancel this delay.
		timer = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {
				// This runs on the Timer's thread and clears the timers before starting the main
				// screen.
				closeTimerTask();
				MainActivity_.intent(activity).uri(uri).start();
				finish();
				transitionForward();
			}
		};
		timer.schedule(timerTask, 2000);
	}

	public static boolean checkNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		if (networkinfo == null || !networkinfo.isAvailable()) {
			return false;
		}
		return true;
	}

	public void closeTimerTask() {
		// Each field is set to null after it is cancelled, so a repeat call does nothing, and
		// scheduling again needs new Timer and TimerTask objects.
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}
}
