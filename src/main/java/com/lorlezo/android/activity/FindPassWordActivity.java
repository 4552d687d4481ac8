/*
 * Recovers a password with one request type in steps. Step 1 asks the server to send a code to the
 * entered phone or email. Step 2 checks the typed code, and when it succeeds the user is forwarded
 * to the reset page with the contact, the way and the code. The radio group picks phone or email.
 * confirmWay and mobileOrEmail read the views each time they are called, both when sending and
 * when handling the step 2 reply.
 */
package com.lorlezo.android.activity;

import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.common.android.util.ToastUtil;
import com.lorlezo.android.request.PodFindPasswordRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;

/**
 * 找回密码：手机或邮箱收验证码(第1步)，校验验证码(第2步)，再到重置密码页(第3步)
 */
public class FindPassWordActivity extends PodinnActivity {
	HeadView headView;
	RadioGroup radioGroup;
	RadioButton findByPhoneRadio;
	RadioButton findByMailRadio;
	EditText phoneOrMailEdit;
	EditText verifyCodeEdit;

	InputMethodManager inputMethodManager;

	void setupViews() {
		headView.setTitle("找回密码");
		findByPhoneRadio.setChecked(true);
		phoneOrMailEdit.setHint("请输入手机号码");
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Clears the field on every switch, so text typed for one way is never sent as the
				// other.
				phoneOrMailEdit.setText("");
				phoneOrMailEdit.setHint(checkedId == findByMailRadio.getId() ? "请输入邮箱" : "请输入手机号码");
			}
		});
	}

	// 验证方式：1 手机，2 邮箱
	private String confirmWay() {
		return findByMailRadio.isChecked() ? "2" : "1";
	}

	private String mobileOrEmail() {
		return phoneOrMailEdit.getText().toString().trim();
	}

	void getVerifyButton() {
		if (TextUtils.isEmpty(mobileOrEmail())) {
			showMessageDialog(findByMailRadio.isChecked() ? "请输入邮箱" : "请输入手机号码");
		} else {
			// Step 1 carries no verification code.
			sendStep("1", "");
		}
	}

	void onSureClick() {
		inputMethodManager.hideSoftInputFromWindow(verifyCodeEdit.getWindowToken(), 0);
		if (TextUtils.isEmpty(mobileOrEmail())) {
			showMessageDialog(findByMailRadio.isChecked() ? "请输入邮箱" : "请输入手机号码");
		} else if (TextUtils.isEmpty(verifyCodeEdit.getText().toString().trim())) {
			showMessageDialog("请输入验证码");
		} else {
			sendStep("2", verifyCodeEdit.getText().toString().trim());
		}
	}

	private void sendStep(String step, String checkCode) {
		showProgressDialog();
		WebServiceUtil util = WebServiceUtil.getInstance();
		util.setRequest(new PodFindPasswordRequest(this, step, confirmWay(), checkCode, "", mobileOrEmail()));
		util.execute((Void) null);
	}

	@Override
	public void onDataLoaded(Object o) {
		super.onDataLoaded(o);
		dismissProgressDialog();
		// Only String replies are handled. OK1 is taken as code sent and OK2 as code verified.
		if (!(o instanceof String)) {
			return;
		}
		String status = (String) o;
		if ("OK1".equals(status)) {
			ToastUtil.show(this, "验证码已发送");
		} else if ("OK2".equals(status)) {
			// Contact, way and code are read again from the views at this point, so any edits made
			// while the request ran are what gets passed on.
			ResetPassWordActivity_.createIntent(this).setMobileOrEmail(mobileOrEmail()).setConfirmWay(confirmWay())
					.setCheckCode(verifyCodeEdit.getText().toString().trim()).start();
			transitionForward();
			// The page is finished after the reset page starts, so Back does not return to it.
			finish();
		} else {
			// Other statuses are shown with the first occurrence of ex_ removed.
			showMessageDialog(status.replaceFirst("ex_", ""));
		}
	}
}
