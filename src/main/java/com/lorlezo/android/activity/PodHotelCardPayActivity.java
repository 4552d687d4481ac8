/*
 * Runs the stored-value card payment screen: it shows the card, loads the bound phone and the card
 * balance, sends an SMS code and then pays with that code. The balance, send-code and payment
 * requests all answer through onDataLoaded, which picks its branch by the type of parser it
 * receives. On pay, the order amount is checked against the loaded balance. A shortfall opens a
 * recharge prompt. Otherwise the code is either posted back as a CardPayEvent (payType 1) or
 * submitted here. The activity is registered with EventBus from onCreate to onDestroy, so a
 * recharge-success event reloads the balance.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.util.ToastUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.custom.RechargeTermsPopWindow;
import com.lorlezo.android.otto.CardPayEvent;
import com.lorlezo.android.otto.CardReChargSuccessEvent;
import com.lorlezo.android.otto.OrderCardPaySuccessEvent;
import com.lorlezo.android.parsers.MemberParforParser;
import com.lorlezo.android.parsers.MemberParforPriceParser;
import com.lorlezo.android.parsers.MobileSendCodeNewParser;
import com.lorlezo.android.request.MemberParforPriceRequest;
import com.lorlezo.android.request.MemberscardpayforRequest;
import com.lorlezo.android.request.MobileSendCodeNewRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;

public class PodHotelCardPayActivity extends PodinnActivity {

	HeadView head_view;
	TextView cardNameText;
	TextView cardNumberText;
	TextView priceText;
	TextView amountText;
	TextView phoneTipText;
	TextView sendCodeButton;
	EditText codeEdit;

	String cardNo;
	String cardName;
	String cardId;
	String cardTypeId;
	/**
	 * Order amount as a decimal string, parsed with Double.parseDouble in onPayClick; if parsing
	 * fails the balance check is skipped.
	 */
	String amount;
	/**
	 * Only the value 1 hands the code back through CardPayEvent; any other value submits the
	 * payment from this screen.
	 */
	int payType;

	private String phone;
	/**
	 * Formatted balance text with no decimals. It stays empty until the first balance response
	 * arrives.
	 */
	private String price = "";
	private Timer countdownTimer;
	/**
	 * Seconds left before the send-code button is re-enabled; it goes back to 60 when it reaches
	 * zero.
	 */
	private int countdown = 60;
	private String verifyCode;

	/**
	 * Reloads the balance so a recharge made from the insufficient-funds dialog shows up without
	 * leaving the screen.
	 */
	public void onEventMainThread(CardReChargSuccessEvent event) {
		Log.e("lumo", "CardReChargSuccessEvent");
		loadPrice();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CardPayPage");

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CardPayPage");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 取消订阅
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable e) {

		}

	}

	void initView() {
		head_view.setTitle("储值卡支付");
		amountText.setText(amount);
		cardNameText.setText(cardName);
		cardNumberText.setText("卡号：" + cardNo);
		loadPhone();
		loadPrice();
	}

	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		// Every request here shows a progress dialog first, so it is dismissed before branching on
		// the response type.
		dismissProgressDialog();
		if (data instanceof MemberParforPriceParser) {
			// The text after the first "|" is the balance, e.g. "x|1234.56" gives 1234.56, which
			// formats with no decimals as "1,235" in a locale that groups digits.
			String priceStr = data.toString();
			float priceFloat = Float.parseFloat(priceStr.substring(
					priceStr.indexOf("|") + 1, priceStr.length()));
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumFractionDigits(0);
			price = nf.format(priceFloat);
			priceText.setText(price);
		} else if (data instanceof MemberParforParser) {
			String result = data.toString();
			// Only an exact "OK" counts as success; any other text is shown to the user as the
			// server's message.
			if ("OK".equals(result)) {
				ToastUtil.show(this, "支付成功!");
				EventBus.getDefault().post(new OrderCardPaySuccessEvent());
				finish();
				transitionBack();
			} else {
				ToastUtil.show(this, result);
			}
		} else if (data instanceof MobileSendCodeNewParser) {
			String result = data.toString();
			// These result codes are compared case-insensitively, unlike the payment result above.
			if ("OK".equalsIgnoreCase(result)) {
				Toast.makeText(PodHotelCardPayActivity.this, "验证码已发送，请查收短信",
						Toast.LENGTH_SHORT).show();
			} else if ("HAS".equalsIgnoreCase(result)) {
				Toast.makeText(PodHotelCardPayActivity.this, "60秒内已经发送过了",
						Toast.LENGTH_SHORT).show();
			} else if ("F".equalsIgnoreCase(result)) {
				Toast.makeText(PodHotelCardPayActivity.this, "手机已经是注册帐号",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(PodHotelCardPayActivity.this, result,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	void onSendCodeClick() {
		// Same phone rule as loadPhone: 11 characters starting with "1". This check only sets the
		// hint text and starts no countdown.
		if (TextUtils.isEmpty(phone) || !phone.startsWith("1")
				|| phone.length() != 11) {
			phoneTipText.setText("您未绑定手机号码，请拨打客服热线！");
			return;
		}
		// The countdown starts before the request is sent, and a failed send-code response does
		// not stop it.
		startCountdown();
		sendVerifyCode(phone);
	}

	void onPayClick() {
		verifyCode = codeEdit.getText().toString();
		try {
			// The balance is parsed with the same default-locale NumberFormat that produced it, so
			// "1,235" reads back as 1235. An empty price throws, and the balance check is skipped.
			double priceFloat = NumberFormat.getInstance().parse(price)
					.doubleValue();
			double amountValue = Double.parseDouble(amount);
			// 金额为-1时不检查余额
			if (amountValue != -1) {
				// An amount of 1300 against a balance of 1235 opens the recharge prompt and
				// nothing is submitted.
				if (amountValue > priceFloat) {
					showInsufficientDialog();
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(verifyCode)) {
			ToastUtil.show(this, "验证码不能为空");
		} else {
			if (payType == 1) {
				EventBus.getDefault().post(new CardPayEvent(verifyCode));
				finish();
				transitionBack();
			} else {
				submitPayWithCode();
			}
		}
	}

	private void loadPrice() {
		WebServiceUtil task = WebServiceUtil.getInstance();
		showProgressDialog();
		task.setRequest(new MemberParforPriceRequest(this, cardNo, cardTypeId));
		task.execute((Void) null);
	}

	private void submitPayWithCode() {
		WebServiceUtil task = WebServiceUtil.getInstance();
		showProgressDialog();
		task.setRequest(new MemberscardpayforRequest(this, verifyCode));
		task.execute((Void) null);
	}

	private void sendVerifyCode(String phone) {
		showProgressDialog();
		WebServiceUtil task = WebServiceUtil.getInstance();
		task.setRequest(new MobileSendCodeNewRequest(this, phone, ""));
		task.execute((Void) null);
	}

	private void loadPhone() {
		// 手机号以Base64保存
		phone = new String(Base64.decode(getPodShared()
				.getString("userPhone", "").getBytes(), Base64.DEFAULT));
		if (TextUtils.isEmpty(phone) || !phone.startsWith("1")
				|| phone.length() != 11) {
			sendCodeButton.setEnabled(false);
			sendCodeButton.setClickable(false);
			sendCodeButton.setBackgroundColor(getResources().getColor(
					R.color.color_b2b2b2));
			phoneTipText.setText("您未绑定手机号码，请拨打客服热线！");
		} else {
			// Shows only the last four digits, since substring(7) of an 11-character number leaves
			// four.
			phoneTipText.setText("你的手机号是：*******" + phone.substring(7));
		}
	}

	private void startCountdown() {
		sendCodeButton.setEnabled(false);
		sendCodeButton.setClickable(false);
		sendCodeButton.setBackgroundColor(getResources().getColor(
				R.color.color_b2b2b2));
		countdownTimer = new Timer();
		// The first tick comes after 1 s and then repeats every 1 s. Each tick hops to the UI
		// thread because it changes the button.
		countdownTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						countdown--;
						sendCodeButton.setText(countdown + "秒重新发送");
						sendCodeButton.setTextColor(getResources().getColor(
								R.color.color_ffffff));
						// Reached after 60 ticks, about 60 seconds. The timer is cancelled and the
						// counter reset so the next send starts from 60 again.
						if (countdown == 0) {
							countdownTimer.cancel();
							countdown = 60;
							sendCodeButton
									.setBackgroundResource(R.drawable.white_old_orange_button_selector);
							sendCodeButton.setEnabled(true);
							sendCodeButton.setClickable(true);
							sendCodeButton.setText("重新发送");
						}
					}
				});
			}
		}, 1000, 1000);
	}

	private void showInsufficientDialog() {
		final PodinnDialog dialog = new PodinnDialog(PodHotelCardPayActivity.this);
		dialog.setTitle("温馨提示");
		dialog.setContent("您的金额不足，立即去充值！", 0);
		dialog.setCancel("取消");
		dialog.setConfirm("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the recharge window with this card's details; the dialog is dismissed once
				// it opens.
				new RechargeTermsPopWindow(
						PodHotelCardPayActivity.this, cardNo, cardId,
						cardTypeId, cardName);
				dialog.dismissDialog();
			}
		});
		dialog.showDialog();
	}
}
