/*
 * Runs a phone-number registration screen that, once sign-up succeeds, logs the user in, stores
 * the credentials and closes itself. Most server calls set a request on the web service and
 * execute it, and each reply comes back to onDataLoaded, which branches on the result type and
 * starts the next step. The usual chain is global parameters, then an image or SMS code, then
 * register, login and the member profile, and the profile step ends the activity. The phone number
 * and password captured at submit time are kept in fields so that the login and storage steps can
 * reuse them. A timer shares the countdown counter with the SMS button.
 */
package com.lorlezo.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.GlobalParamsBean;
import com.lorlezo.android.beans.MyPodinBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.parsers.GetGlobalParamsParser;
import com.lorlezo.android.parsers.GetImageCodeParser;
import com.lorlezo.android.parsers.MobileSendCodeParser;
import com.lorlezo.android.parsers.MyPodinParser;
import com.lorlezo.android.parsers.RegisterParser;
import com.lorlezo.android.request.GetGlobalParamsRequest;
import com.lorlezo.android.request.GetImageCodeRequest;
import com.lorlezo.android.request.LoginRequest;
import com.lorlezo.android.request.MobileSendCodeRequest;
import com.lorlezo.android.request.MyPodinRequest;
import com.lorlezo.android.request.RegisterRequest;
import com.lorlezo.android.tools.LoginState;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadHttpUtil;
import com.lorlezo.android.webservice.ThreadUtil;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 注册页面
 */
public class PodHotelRegisterActivity extends PodinnActivity {
	EditText phoneEditText, vouchCodeEditText, secondPasswordEditText, passWordEditText;
	HeadView headView;
	ImageView verificationImage;
	ImageView agreeImage;
	TextView getVerifyButton;
	EditText verifyCodeEditText;

	InputMethodManager inputMethodManager;
	LoginStateNew loginState;

	private static final String logTag = PodHotelRegisterActivity.class.getName();

	private Timer countdownTimer;
	/**
	 * Seconds left before the SMS button is enabled again. startCountdown counts it down, and it
	 * is reset to 60 on reaching 0 so the next countdown starts from a full minute.
	 */
	private int countdownSeconds = 60;

	private String defaultCode = "222222";
	private String inviteCode = "";
	/**
	 * Taken from the inputs on every submit attempt, then reused by login and written to
	 * preferences after login succeeds.
	 */
	private String phoneNumber = ""; // 注册手机号
	private String password = ""; // 注册密码
	private String cachedValue = "";
	private String cachedName = "";
	private boolean agreed = false;
	/**
	 * Set to true only when global parameters contain MOBILE_REG_IS_IMAGE with value 1. The
	 * parameter loop never resets it to false, and when true, submit demands a 4-character code.
	 */
	private boolean imageCodeRequired = false;
	/**
	 * Opened in initActivity. The login branch of onDataLoaded writes to it, so initActivity must
	 * run before any login reply arrives.
	 */
	private SharedPreferences loginPrefs;
	private boolean isTravel;
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisterPage"); // 统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterPage");
	}


	/**
	 * Each request method shows the progress dialog itself, and onDataLoaded dismisses it first
	 * for every result type.
	 */
	private void requestGlobalParams() {
		showProgressDialog();
		WebServiceUtil service = WebServiceUtil.getInstance();
		service.setRequest(new GetGlobalParamsRequest(this));
		service.execute((Void) null);
	}

	/**
	 * Called from the registration success dialog with the phone number and password stored by
	 * onSubmitClicked. Its String reply is handled at the top of onDataLoaded.
	 */
	protected void login() {
		WebServiceUtil service = WebServiceUtil.getInstance();
		showProgressDialog();
		service.setRequest(new LoginRequest(this, phoneNumber, password, false));
		service.execute((Void) null);

	}

	private void requestImageCode() {
		showProgressDialog();
		WebServiceUtil service = WebServiceUtil.getInstance();
		service.setRequest(new GetImageCodeRequest(this));
		service.execute((Void) null);
	}

	/**
	 * A reply of ok starts the 60-second countdown. Other replies only produce a toast.
	 */
	private void requestSmsCode(String smsNumber) {
		showProgressDialog();
		WebServiceUtil service = WebServiceUtil.getInstance();
		service.setRequest(new MobileSendCodeRequest(this, smsNumber, "1"));
		service.execute((Void) null);
	}

	/**
	 * Runs once the views are bound. With a network it fetches global parameters, and their reply
	 * picks image or SMS code. Without a network it applies the same visibility as the
	 * no-image-code reply, so the SMS button stays usable.
	 */
	void initActivity() {
		Log.e("jordan", "initPodHotelRegisterActivity");
		headView.showTel();
		headView.setTitle("");
		loginPrefs = getSharedPreferences("login",
				Context.MODE_PRIVATE);
		if (isNetworkAvailable(this)) {
			requestGlobalParams();
		} else {
			imageCodeRequired = false;
			ViewVisibilityUtil.setGone(verificationImage,true);
			ViewVisibilityUtil.setInvisible(getVerifyButton,false);
		}
	}

	/**
	 * Returns false when there is no connectivity service or no active network. Otherwise it
	 * returns whether the active network is available.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		} else {
			NetworkInfo ni = cm.getActiveNetworkInfo();
			return ni != null && ni.isAvailable();
		}
	}

	// 登录用户状态
	private boolean isSuccessful(String json) {
		// lookingAt anchors only at the start, so any reply beginning with ok in any letter case
		// counts. "OK|abc" and "ok" pass, while "not ok" fails.
		Pattern p = Pattern.compile("[oO][kK].*");
		Matcher m = p.matcher(json);
		return m.lookingAt();
	}

	private void requestMyPodin() {
		WebServiceUtil service = WebServiceUtil.getInstance();
		showProgressDialog();
		service.setRequest(new MyPodinRequest(this, null));
		service.execute((Void) null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticks so nothing is posted to the views after destruction. The timer stays
		// null if no code was ever sent.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	/**
	 * Ticks every second after a one-second delay on a timer thread, and runOnUiThread moves the
	 * counter and text updates to the main thread. Starting from 60, the first tick shows 59 and
	 * the sixtieth reaches 0, which cancels the timer, resets the counter to 60 and restores the
	 * button.
	 */
	private void startCountdown() {
		countdownTimer = new Timer();
		countdownTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						countdownSeconds--;
						String text = "" + countdownSeconds
								+ "";
						getVerifyButton.setText(Html.fromHtml(text));
						if (countdownSeconds == 0) {
							countdownTimer.cancel();
							countdownSeconds = 60;
							getVerifyButton.setEnabled(true);
							getVerifyButton.setText(R.string.get_identifying_text);
						}
					}
				});
			}
		}, 1000, 1000);
	}

	@Override
	public void onDataLoaded(Object result) {
		// Balances the showProgressDialog of whichever request produced this result.
		dismissProgressDialog();
		if (result instanceof String) {
			// 登录注册
			String json = (String) result;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("");
			// On success it stores the encoded phone number and password, marks the user logged in
			// and requests the profile. Replies containing 无权限 are dropped silently, and any other
			// reply is shown in a dialog.
			if (isSuccessful(json) == true) {
				// Each put uses its own editor and commit, so all three keys are written.
				loginPrefs.edit().putString("userName",Base64.encodeToString(phoneNumber.getBytes(),Base64.DEFAULT)).commit();
				loginPrefs.edit().putString("pwd", Base64.encodeToString(password.getBytes(), Base64.DEFAULT)).commit();
				loginPrefs.edit().putString("isLogin","true").commit();
				// The full reply string is passed to setLoginName, not only the part after ok.
				LoginState.setLoginName(PodHotelRegisterActivity.this, json);
				loginState.setLoggedIn();
				loginState.setIsTravel(isTravel);
				loginState.setLoginPassWord(password);
				requestMyPodin();
			} else if (json.contains("无权限") == false) {
				builder.setMessage(json);
				builder.setPositiveButton("", null);
				builder.show();
			}
		} else if (result instanceof GetGlobalParamsParser) {
			// 全局参数
			List<GlobalParamsBean> globalParams = ((GetGlobalParamsParser) result).getGlobalParamsBeans();
			// A matching entry sets the flag, and other entries leave it unchanged, so an earlier
			// true survives the rest of the loop.
			for (GlobalParamsBean globalParam : globalParams) {
				if (globalParam.getKey().equals("MOBILE_REG_IS_IMAGE") && globalParam.getValue().equals("1")) {
					imageCodeRequired = true;
				}
			}

			// On the image path it shows the code image, hides the SMS button and loads the first
			// image. Otherwise it does the reverse.
			if (imageCodeRequired) {
				ViewVisibilityUtil.setGone(verificationImage,false);
				ViewVisibilityUtil.setInvisible(getVerifyButton,true);

				requestImageCode();
			} else {
				ViewVisibilityUtil.setGone(verificationImage,true);
				ViewVisibilityUtil.setInvisible(getVerifyButton,false);
			}
		} else if (result instanceof MobileSendCodeParser) {
			String mresult = result.toString();
			// ok disables the button until the countdown re-enables it. HAS means a code went out
			// within the last minute, and unrecognised replies are shown verbatim.
			if ("ok".equalsIgnoreCase(mresult)) {
				getVerifyButton.setEnabled(false);
				startCountdown();
			} else if ("HAS".equalsIgnoreCase(mresult)) {
				Toast.makeText(PodHotelRegisterActivity.this, "60秒内已经发送过了",Toast.LENGTH_SHORT).show();
			} else if ("".equalsIgnoreCase(mresult)) {
				Toast.makeText(PodHotelRegisterActivity.this, "手机已经是注册帐号",Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(PodHotelRegisterActivity.this, mresult,Toast.LENGTH_SHORT).show();
			}
		} else if (result instanceof MyPodinParser) {
			MyPodinParser myPodinParser = (MyPodinParser) result;
			SharedPreferences.Editor editor = getPodShared().edit();
			// Expects at least one profile bean and uses only the first.
			MyPodinBean mybean = myPodinParser.getMypodnBeanlist().get(0);
			editor.putString("userName", Base64.encodeToString((mybean.getName().getBytes()), Base64.DEFAULT));
			editor.putString("userPhone",Base64.encodeToString(mybean.getMobile().getBytes(), Base64.DEFAULT));
			editor.commit(); // 注意，这一步是必不可少的，否则所有数据的修改不会有任何效果
			// Finishes, marks the login state, then posts UpdateLogInEvent(true, false) on
			// EventBus so subscribers can refresh.
			finish();
			transitionBack();
			loginState.setLoggedIn();
			EventBus.getDefault().post(new UpdateLogInEvent(true,false));
		} else if (result instanceof RegisterParser) {
			String mresult = result.toString();
			// Login and the usage report start only when the user taps the dialog button.
			if ("ok".equalsIgnoreCase(mresult)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("");
				builder.setMessage("注册成功");
				builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						login();
						reportOperatingHabit();
					}
				});
				builder.show();
			} else if ("".equalsIgnoreCase(mresult)) {
				Toast.makeText(PodHotelRegisterActivity.this, R.string.identify_error, Toast.LENGTH_SHORT).show();
			} else if ("此手机已经推荐注册过,不能再使用推荐注册".equals(mresult)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("");
				builder.setMessage("此手机已经推荐注册过,不能再使用推荐注册");
				builder.setPositiveButton("", null);
				builder.show();
				vouchCodeEditText.setText("");
			} else {
				// Any other failure shows the reply and clears the typed code.
				Toast.makeText(PodHotelRegisterActivity.this, mresult,
						Toast.LENGTH_SHORT).show();
				verifyCodeEditText.setText("");
				requestImageCode();// 注册失败需要获取新的验证码
			}
		} else if (result instanceof GetImageCodeParser) {
			// 获取图形验证码
			String yzmBase64 = result.toString();
			// The reply is Base64 image data. BitmapFactory returns null for bytes it cannot
			// decode, which leaves the view with no picture.
			byte[] b = android.util.Base64.decode(yzmBase64, android.util.Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
			verificationImage.setImageBitmap(bitmap);
		}

	}
	/**
	 * Bound to the SMS button. A number must be non-empty, start with 1 and be exactly 11
	 * characters long. A 1 followed by ten digits passes, while a 10-character number or one
	 * starting with 2 fails, and the characters after the 1 are not checked.
	 */
	void getVerifyButton(){
		String smsNumber = phoneEditText.getText()
				.toString();
		if (!TextUtils.isEmpty(smsNumber)
				&& smsNumber.startsWith("1")
				&& smsNumber.length() == 11) {
			requestSmsCode(smsNumber);
		} else {
			Toast.makeText(PodHotelRegisterActivity.this, "请您输入正确的手机号码",Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Flips the flag that onSubmitClicked requires and swaps the checkbox image to match it.
	 */
	void toggleAgreement() {
		agreed = !agreed;
		agreeImage
				.setImageResource(agreed ? R.drawable.btn_registered_agreed_h
						: R.drawable.btn_registered_agreed);
	}
	/**
	 * Bound to the code image. With the same phone check as getVerifyButton, a tap loads a fresh
	 * image code instead of sending an SMS.
	 */
	void onSendCodeClicked() {
		trackEvent("EventId_VerificationCode");
		String smsNumber = phoneEditText.getText().toString();

		if (!TextUtils.isEmpty(smsNumber) && smsNumber.startsWith("1")
				&& smsNumber.length() == 11) {
			requestImageCode();
		} else {
			Toast.makeText(PodHotelRegisterActivity.this, "请您输入正确的手机号码", Toast.LENGTH_SHORT).show();
		}
	}

	void openAgreement() {
		PodHotelHttpShowActivity_.intent(this).url("file:///android_asset/registerContent.html")
				.title("").start();
		transitionForward();
	}

	/**
	 * A cancelable dialog whose only button dismisses it. Each validation failure in
	 * onSubmitClicked uses it.
	 */
	private void showError(String message) {
		final PodinnDialog dialog = new PodinnDialog(this);
		dialog.setTitle("");
		dialog.setContent(message,0);
		dialog.setCancelable(true);
		dialog.setButton("", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismissDialog();
			}
		});
		dialog.showDialog();
	}
	/**
	 * When a referral code is present, the last argument becomes code|deviceId, so AB12 with id X
	 * gives AB12|X. The alternate identifier is used when the unique one is empty, and the caller
	 * shows the progress dialog.
	 */
	private void submitRegister(String verifyCode) {
		WebServiceUtil service = WebServiceUtil.getInstance();
		String vouchString = vouchCodeEditText.getText().toString();
		if (TextUtils.isEmpty(vouchString)) {
			service.setRequest(new RegisterRequest(this, phoneNumber, inviteCode,password, verifyCode, ""));
		} else {
			String cacheId = Tools.getUniqueIdentifier(this);
			if (TextUtils.isEmpty(cacheId)) {
				cacheId = Tools.getAlternateIdentifier(this);
			}

			service.setRequest(new RegisterRequest(this, phoneNumber, inviteCode, password, verifyCode,vouchCodeEditText.getText().toString() + "|"+ cacheId));
		}

		service.execute((Void) null);
	}

	/**
	 * Checks run in order and stop at the first failure: code present, 4 characters when an image
	 * code is required, phone present and valid, password present and 6 to 18 long (5 and 19 fail,
	 * 6 and 18 pass), passwords equal, agreement ticked. The phone and password fields are
	 * overwritten before these checks, so they hold the last attempt even when it fails.
	 */
	void onSubmitClicked() {
		String verifyCode = verifyCodeEditText.getText().toString();
		if (TextUtils.isEmpty(verifyCode)) {
			Toast.makeText(PodHotelRegisterActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		if (imageCodeRequired && verifyCode.length() != 4) {
			showError("\n图形验证码长度 4 位");
			return;
		}

		phoneNumber = phoneEditText.getText().toString();
		password = passWordEditText.getText().toString();
		if (TextUtils.isEmpty(phoneNumber)) {
			showError("手机号不能为空");
		} else if (phoneNumber.startsWith("1") && phoneNumber.length() == 11) {
			if (TextUtils.isEmpty(password)) {
				showError("密码不能为空");
			} else if (password.length() > 18 || password.length() < 6) {
				showError("密码长度6-18位");
			} else if (!password.equals(secondPasswordEditText.getText().toString())) {
				showError("请确认两次输入的密码是否一致");
			} else if (!agreed) {
				showError("\n请勾选，“我已同意注册协议”");
			} else {
				showProgressDialog();
				submitRegister(verifyCode);
			}
		} else {
			showError("\n手机格式不正确");
		}
	}

	/**
	 * 用户操作习惯
	 */
	private void reportOperatingHabit () {
		// Runs off the main thread. It posts a JSON record with the member id, the decoded user
		// name from the app preferences, device and network details and State 5, and the result is
		// only logged, never shown to the user.
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				final SharedPreferences preferences = getPodShared();
				String memberId = String.valueOf(MyMember.memberId);
				String userName = new String(Base64.decode(preferences.getString("userName", "").getBytes(), Base64.DEFAULT));
				String uniqueIdentifier = Tools.getUniqueIdentifier(PodHotelRegisterActivity.this);
				String sysVersion = "android" + Build.VERSION.RELEASE;
				String phoneModel = Build.MODEL;
				String appVersion = String.valueOf(PodinnActivity.getVersionCode(PodHotelRegisterActivity.this));
				String carrierOperator = Tools.getCarrierOperator(PodHotelRegisterActivity.this);
				String network = Tools.getNetworkType(PodHotelRegisterActivity.this);
				HashMap<String, String> paramMap = new HashMap<>();
				paramMap.put("MemId", memberId);
				paramMap.put("UserName", userName);
				paramMap.put("UniqueIdentifier", uniqueIdentifier);
				paramMap.put("SysVersion", sysVersion);
				paramMap.put("PhoneModel", phoneModel);
				paramMap.put("AppVersion", appVersion);
				paramMap.put("CarrierOperator", carrierOperator);
				paramMap.put("Network", network);
				paramMap.put("State", "5");
				JSONObject jsonObject = new JSONObject(paramMap);
				ThreadHttpUtil threadHttpUtil = new ThreadHttpUtil();
				threadHttpUtil.postGzipRequest("InsertUserOperatingHabit", jsonObject.toString(), new NetCallBack() {
					@Override
					public void onSuccess(String result) {
						Log.i("userOperatingHabit", result);
					}

					@Override
					public void onFailure(String result) {
						Log.i("msg", result);
					}
				});
			}
		});
	}
}
