/*
 * Collects a new password twice, checks it locally, and sends it to the server through a
 * PodEditPasswordRequest together with the mobileOrEmail, confirmWay and checkCode values.
 * validateInput is the entry point, and submitReset runs only when every check passes; it shows a
 * progress dialog and hands the request to WebServiceUtil. The reply arrives in onDataLoaded,
 * which shows a dialog whose confirm button closes the screen. On the success status that button
 * first reports an operating-habit record with state "7" through ThreadHttpUtil. The three request
 * values are not set in this class and must be filled in before submitReset runs.
 */
package com.lorlezo.android.activity;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.request.PodEditPasswordRequest;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadHttpUtil;
import com.lorlezo.android.webservice.ThreadUtil;
import com.lorlezo.android.webservice.WebServiceUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ResetPassWordActivity extends PodinnActivity {
	EditText passWordEditText;
	EditText secondPassWordEditText;
	HeadView headView;

	private static final String TAG = ResetPassWordActivity.class.getName();

	/**
	 * These three values are sent unchanged as part of the reset request; this class only reads
	 * them.
	 */
	String mobileOrEmail;
	String confirmWay;
	String checkCode;

	/**
	 * Set to "3" by submitReset just before the request is built, so it stays empty until the
	 * first submit.
	 */
	public String resetType = "";

	void initTitle() {
		headView.setTitle("重置密码");
	}

	/**
	 * Shows a message with one button that only dismisses the dialog, so the screen stays open and
	 * the user can correct the input.
	 */
	private void showMessageDialog2(String message) {
		final PodinnDialog dialog = new PodinnDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage(message, 0);
		dialog.setCancelable(true);

		dialog.setConfirmButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismissDialog();
			}
		});
		dialog.showDialog();
	}

	/**
	 * Matches one or more ASCII letters or digits and nothing else. For example "abc123" matches,
	 * while "abc_123" fails because of the underscore.
	 */
	protected boolean isAlphanumeric(String str) {
		Pattern pattern = Pattern.compile("^[a-zA-Z0-9]+$");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	@Override
	public void onDataLoaded(Object o) {
		super.onDataLoaded(o);
		dismissProgressDialog();
		if (o instanceof String) {
			final String status = (String) o;
			final PodinnDialog dialog = new PodinnDialog(this);
			dialog.setTitle("温馨提示");
			dialog.setCancelable(true);
			if (("OK3").endsWith(status)) {
				dialog.setMessage("密码重置成功！", 0);
				dialog.setConfirmButton("确定", new View.OnClickListener() {
					public void onClick(View v) {
						// Called before finish, so the record is handed off while the activity can
						// still read its preferences and context.
						uploadOperatingHabit();
						finish();
						transitionBack();
						dialog.dismissDialog();
					}
				});
				dialog.showDialog();
			} else {
				dialog.setMessage(status, 0);
				dialog.setConfirmButton("确定", new View.OnClickListener() {
					public void onClick(View v) {
						finish();
						transitionBack();
						dialog.dismissDialog();
					}
				});
				dialog.showDialog();
			}
		}
	}

	/**
	 * Checks run in order and stop at the first failure: empty, length outside 6 to 18, not
	 * alphanumeric, then a mismatch with the second field. For example "abc12" fails on length
	 * (5), "abcdef!" fails the alphanumeric test, and "abc123" against "abc124" fails the match
	 * check.
	 */
	void validateInput() {
		String passWord = passWordEditText.getText().toString();
		String passWord2 = secondPassWordEditText.getText().toString();
		if (null == passWord || "".equals(passWord)) {
			showMessageDialog2("密码不能为空");
		} else if (passWord.length() > 18 || passWord.length() < 6) {
			showMessageDialog2("密码长度6-18位");
		} else if (!isAlphanumeric(passWord)) {
			showMessageDialog2("\n对不起您输入的密码有误");
		} else if (!passWord.equals(passWord2)) {
			showMessageDialog2("输入密码不一致");
		} else {
			submitReset();
		}
	}

	/**
	 * The password is read again from the field rather than passed in, so it is the value
	 * validateInput checked as long as the field is not edited in between.
	 */
	private void submitReset() {
		resetType = "3";
		String password = passWordEditText.getText().toString();
		WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
		showProgressDialog();
		webServiceUtil.setRequest(new PodEditPasswordRequest(this, resetType,
				confirmWay, checkCode, password, mobileOrEmail));
		webServiceUtil.execute((Void) null);
	}

	// reports the finished reset as user operating habit, state "7"
	private void uploadOperatingHabit() {
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				SharedPreferences sp = getPodShared();
				String MemId = String.valueOf(MyMember.memberId);
				// The user name is kept Base64-encoded in the shared preferences, so it is decoded
				// with Base64.DEFAULT before sending. The bytes become a String in the platform
				// default charset.
				String UserName = sp.getString("userName", "");
				UserName = new String(Base64.decode(UserName.getBytes(),
						Base64.DEFAULT));
				String UniqueIdentifier = Tools
						.getUniqueIdentifier(ResetPassWordActivity.this);
				String SysVersion = "android" + android.os.Build.VERSION.RELEASE;
				String PhoneModel = android.os.Build.MODEL;
				String AppVersion = String.valueOf(getVersionCode(ResetPassWordActivity.this));
				String CarrierOperator = Tools
						.getCarrierOperator(ResetPassWordActivity.this);
				String Network = Tools
						.getNetworkType(ResetPassWordActivity.this);

				// Every value is sent as a string, including the member id and the version code.
				// The map becomes one JSON object posted with postGzipRequest to
				// InsertUserOperatingHabit.
				Map<String, String> obj = new HashMap<String, String>();
				obj.put("MemId", MemId);
				obj.put("UserName", UserName);
				obj.put("UniqueIdentifier", UniqueIdentifier);
				obj.put("SysVersion", SysVersion);
				obj.put("PhoneModel", PhoneModel);
				obj.put("AppVersion", AppVersion);
				obj.put("CarrierOperator", CarrierOperator);
				obj.put("Network", Network);
				obj.put("State", "7");
				JSONObject JSONObj = new JSONObject(obj);

				ThreadHttpUtil httpUtil = new ThreadHttpUtil();
				// Both outcomes only log the server message, so the upload result never changes
				// what the user sees about the reset.
				httpUtil.postGzipRequest("InsertUserOperatingHabit",
						JSONObj.toString(), new NetCallBack() {

							@Override
							public void onFailure(String message) {
								Log.i("msg", message);
							}

							@Override
							public void onSuccess(String message) {
								Log.i("userOperatingHabit", message);
							}
						});
			}
		});
	}

}
