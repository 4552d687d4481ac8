/*
 * Lets the user withdraw cash-back from a card to an Alipay account. submitApplication checks the
 * Alipay name, account, phone and amount against the remaining balance, then sends one request
 * through the shared WebServiceUtil. The reply comes back in onDataLoaded, which closes the page
 * on success or shows the server's text.
 */
package com.lorlezo.android.activity;

import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.common.android.util.ToastUtil;
import com.lorlezo.android.parsers.MyCashApplicationNewParser;
import com.lorlezo.android.request.MyCashApplicationNewRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;

/**
 * 提现申请：把返现金提到支付宝
 */
public class CashApplicationActivity extends PodinnActivity {
	HeadView headView;
	TextView cardNameText;
	TextView cardNoText;
	TextView cardMoneyText;
	EditText alipayNameEditText;
	EditText alipayIdEditText;
	EditText phoneEditText;
	EditText cashEditText;

	InputMethodManager inputMethodManager;

	String cardType;
	/**
	 * Remaining withdrawable amount as text; initViews shows it as is, and submitApplication
	 * parses it to check the amount against it.
	 */
	String remainCash;
	String cardName;
	String cardNo;

	void initViews() {
		headView.setTitle("提现申请");
		cardNameText.setText(cardName);
		cardNoText.setText("卡号：" + cardNo);
		cardMoneyText.setText(remainCash);
	}

	void submitApplication() {
		trackEvent("EventId_SubmitCashApplication");
		inputMethodManager.hideSoftInputFromWindow(cashEditText.getWindowToken(), 0);
		String alipayName = alipayNameEditText.getText().toString().trim();
		String alipayId = alipayIdEditText.getText().toString().trim();
		String phone = phoneEditText.getText().toString().trim();
		String cash = cashEditText.getText().toString().trim();
		// Empty or non-numeric input leaves money at 0, which the money <= 0 branch rejects; for
		// example "abc" gives the prompt to enter an amount.
		double money = 0;
		try {
			money = Double.parseDouble(cash);
		} catch (NumberFormatException ignored) {
		}
		// The broader catch also covers a null remainCash, for which parseDouble throws
		// NullPointerException; left then stays 0, so any positive amount fails the balance check.
		double left = 0;
		try {
			left = Double.parseDouble(remainCash);
		} catch (Exception ignored) {
		}
		if (TextUtils.isEmpty(alipayName)) {
			showMessageDialog("请输入支付宝账户姓名");
		} else if (TextUtils.isEmpty(alipayId)) {
			showMessageDialog("请输入支付宝账号");
		} else if (phone.length() != 11 || !phone.startsWith("1")) {
			showMessageDialog("请输入正确的手机号码");
		} else if (money <= 0) {
			showMessageDialog("请输入提现金额");
		} else if (money > left) {
			showMessageDialog("提现金额不能大于可提现的返现金");
		} else {
			showProgressDialog();
			WebServiceUtil util = WebServiceUtil.getInstance();
			// The trimmed text cash is sent, not the parsed double.
			util.setRequest(new MyCashApplicationNewRequest(this, cardNo, cardType, cash, alipayName, alipayId, phone));
			util.execute((Void) null);
		}
	}

	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		dismissProgressDialog();
		// Replies of other types only close the progress dialog.
		if (data instanceof MyCashApplicationNewParser) {
			String result = data.toString();
			// Any reply starting with OK counts as success. Anything else is shown with the first
			// occurrence of ex_ removed, so "ex_timeout" shows as "timeout".
			if (result != null && result.startsWith("OK")) {
				ToastUtil.show(this, "提现申请已提交");
				finish();
				transitionBack();
			} else {
				showMessageDialog(String.valueOf(result).replaceFirst("ex_", ""));
			}
		}
	}
}
