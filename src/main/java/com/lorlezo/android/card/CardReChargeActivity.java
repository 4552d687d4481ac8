/*
 * Lets the member top up a stored-value card. The screen shows the card passed in and a recharge
 * amount. That amount is either fixed by the price extra or picked on ReChargeMoneyActivity and
 * returned through UpdateRechargeMoneyEvent. Submitting opens PayWayDialogFragment, whose
 * OrderPayEvent picks one of three server requests. Each reply goes to aliPay, to sendPayReq or,
 * through OrderPayFlashEvent, to flashPay. Every success route ends in a dialog that posts
 * CardReChargeSuccessEvent and closes the screen.
 */
package com.lorlezo.android.card;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.alipay.PayHelper;
import com.lorlezo.android.config.OrderEvent;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.order.OrderPayFlashEvent;
import com.lorlezo.android.payment.OrderPayEvent;
import com.lorlezo.android.payment.PayCompleteEvent;
import com.lorlezo.android.payment.PayWayDialogFragment;
import com.lorlezo.android.payment.PayWayDialogFragment_;
import com.lorlezo.android.payment.PayWayItemBean;
import com.lorlezo.android.payment.PayWayUtils;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.lorlezo.android.wxapi.WXPayBean;
import com.lorlezo.android.wxapi.WXPaySuccessEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_card_recharge)
public class CardReChargeActivity extends PayHelper {

	private Activity activity = this;
	@ViewById
	HeadView headView;

	@ViewById
	TextView cardNameText;

	@ViewById
	TextView tvCardNo;

	@ViewById
	TextView remainMoney;

	@ViewById
	TextView checkIn;

	/**
	 * When set, the amount is fixed: the amount picker is made unclickable and its drawables are
	 * removed.
	 */
	@Extra
	String price;

	@Extra
	CardListBean cardsBean;
	@ViewById
	TextView rechargePrice;

	@ViewById
	RelativeLayout chooseMoneyLayout;

	@ViewById
	TextView payPrice;

	/** 支付窗口 */
	private PayWayDialogFragment dialog;
	private String payMode;
	private ArrayList<PayWayItemBean> payWayList = new ArrayList<PayWayItemBean>();

	/**
	 * Passed to the payment dialog and compared in the OrderPayEvent handler, so pay events that
	 * carry a different source are ignored.
	 */
	private int source = 1;
	/**
	 * Current amount as a string. It must stay parseable as an int because chooseMoneyLayout
	 * passes it through Integer.parseInt; for example, "100" becomes 100 as the picker's
	 * preselection.
	 */
	private String money = "100";

	public void onEventMainThread(UpdateRechargeMoneyEvent e) {
		Log.e("trace", "UpdateRechargeMoneyEvent");
		money = e.getMoney();
		rechargePrice.setText(String.valueOf(money));
	}

	public void onEventMainThread(WXPaySuccessEvent e) {
		Log.e("trace", "WXPaySuccessEvent");
		showPaySuccessDialog();
	}

	public void onEventMainThread(PayCompleteEvent e) {
		Log.e("trace", "PayCompleteEvent");
		showPaySuccessDialog();
	}

	/**
	 * Posted by requestFlash's own success callback, so the server's tn value reaches flashPay on
	 * the main thread.
	 */
	public void onEventMainThread(OrderPayFlashEvent e) {
		Log.e("trace", "OrderPayFlashEvent");
		flashPay(e.getPayString());
	}

	public void onEventMainThread(OrderPayEvent e) {
		Log.e("trace", "OrderPayEvent");
		payMode = e.getPayMode();
		// Only events carrying this screen's source value of 1 are acted on. payMode is stored
		// first in every case and is later sent as payWay.
		if (e.getSource() == source) {
			if ("PW11".equals(payMode)) {
				requestAliPay();
			} else if ("PW17".equals(payMode)) {
				requestFlash();
			} else if ("PW10".equals(payMode)) {

				// The weixin request is sent only when checkIsCurVerPay passes. Otherwise the user
				// sees the weixin_prompt toast and no request is made.
				if (checkIsCurVerPay()) {
					requestPayWeixin();
				} else {
					Toaster.showShort(activity, R.string.weixin_prompt);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@AfterViews
	void initMemberCardReChargeActivity() {
		headView.setTitle("储值卡充值");
		// cardsBean is required: it is read without a null check here and in every request method.
		cardNameText.setText(cardsBean.getCardTypeDescription());
		tvCardNo.setText("卡号：" + cardsBean.getPmsCardNo());
		remainMoney.setText(cardsBean.getBalance());

		// The pay-way list is built once and reused each time the payment dialog is opened.
		payWayList = PayWayUtils.getPayWayList(3);

		if (price != null) {
			chooseMoneyLayout.setClickable(false);
			rechargePrice.setText(price);
			rechargePrice.setCompoundDrawables(null, null, null, null);
		}
	}

	@Click
	void chooseMoneyLayout() {

		ReChargeMoneyActivity_.intent(this).selectedMoney(Integer.parseInt(money)).start();

		pushInAnimation();
	}

	@Click
	void paySubmmit() {

		// Reads the amount from the label, which holds either the fixed price extra or the last
		// picked amount.
		money = rechargePrice.getText().toString();

		// A new dialog is built only when none is showing, so repeated taps do not stack dialogs.
		// The amount is fixed into the dialog when it is built.
		if (dialog == null || !dialog.isAdded()) {
			dialog = PayWayDialogFragment_.builder().payWayList(payWayList).needPayPrice(money).source(source).build();
			dialog.show(getSupportFragmentManager(), "PayWayDialogFragment");
		}

	}

	@Override
	protected void defrayComplete() {
		super.defrayComplete();
		showPaySuccessDialog();
	}

	private void showPaySuccessDialog() {

		final PodinnDialog podinnDialog = PodinnDialog.getInstance(activity);
		podinnDialog.setMessage("充值成功！");
		podinnDialog.setCancelable(true);
		podinnDialog.setConfirm(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Posting before finishing lets CardListActivity reload card balances.
				EventBus.getDefault().post(new CardReChargeSuccessEvent());

				podinnDialog.dismiss();
				finish();
				pullOutAnimation();
			}
		});
		podinnDialog.show();
	}

	private void requestPayWeixin() {
		showLoadingDialog();

		// Sends the trimmed label text as money, whereas requestFlash sends the money field set in
		// paySubmmit.
		String mMoney = rechargePrice.getText().toString().trim();

		String method = MethodName.WXREPAY;
		Map<String, String> map = new HashMap<String, String>();
		map.put("guestId", cardsBean.getGuestId());
		map.put("cardNo", cardsBean.getCardNo());
		map.put("money", mMoney);
		map.put("payWay", payMode);
		map.put("type", "0");
		map.put("body", "布丁酒店储值卡充值");
		map.put("channel", OrderEvent.PACKAGE_CHANNEL1);
		map.put("channel2", OrderEvent.PACKAGE_CHANNEL2);
		String body = new Gson().toJson(map);

		HttpsPostThread httpsPostThread = HttpsPostThread.getInstance();
		httpsPostThread.setBody(body);
		httpsPostThread.run(method);
		httpsPostThread.setNetCallBack(new NetCallBack() {

			@Override
			public void success(String data) {
				dismissLoadingDialog();
				// An empty reply only closes the loading dialog; no payment request is sent.
				if (!TextUtils.isEmpty(data)) {
					WXPayBean bean = new Gson().fromJson(data, WXPayBean.class);
					sendPayReq(bean);
				}
			}

			@Override
			public void fail(int errorCode, String failReason) {
				dismissLoadingDialog();
				Toaster.showShort(activity, failReason);
			}
		});
	}

	private void requestAliPay() {

		showLoadingDialog();
		String mMoney = rechargePrice.getText().toString().trim();

		String method = MethodName.ALIREPAY;
		Map<String, String> map = new HashMap<String, String>();
		map.put("guestId", cardsBean.getGuestId());
		map.put("cardNo", cardsBean.getCardNo());
		map.put("money", mMoney);
		map.put("payWay", payMode);
		map.put("type", "0");
		map.put("subject", "布丁储值卡充值");
		map.put("body", "布丁充值");
		map.put("channel", OrderEvent.PACKAGE_CHANNEL1);
		map.put("channel2", OrderEvent.PACKAGE_CHANNEL2);

		String body = new Gson().toJson(map);

		HttpsPostThread postThread = HttpsPostThread.getInstance();
		postThread.setBody(body);
		postThread.run(method);
		postThread.setNetCallBack(new NetCallBack() {

			@Override
			public void success(String data) {
				dismissLoadingDialog();
				String signStr = "";
				try {
					JSONObject json = new JSONObject(data);
					// getString throws when signStr is missing, which skips aliPay and only prints
					// the stack trace.
					signStr = json.getString("signStr");
					Log.i("prepay", signStr);

					aliPay(signStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void fail(int errorCode, String failReason) {
				dismissLoadingDialog();
				Toaster.showShort(activity, failReason);
			}
		});
	}

	private void requestFlash() {

		showLoadingDialog();
		String method = MethodName.FLASHPAY;
		Map<String, String> map = new HashMap<String, String>();
		map.put("guestId", cardsBean.getGuestId());
		map.put("cardNo", cardsBean.getCardNo());
		map.put("money", money);
		map.put("payWay", payMode);
		map.put("type", "0");
		map.put("body", "布丁储值卡充值");
		map.put("channel", OrderEvent.PACKAGE_CHANNEL1);
		map.put("channel2", OrderEvent.PACKAGE_CHANNEL2);

		String body = new Gson().toJson(map);

		HttpsPostThread postThread = HttpsPostThread.getInstance();
		postThread.setBody(body);
		postThread.run(method);
		postThread.setNetCallBack(new NetCallBack() {

			@Override
			public void success(String data) {

				dismissLoadingDialog();
				String flashPayStr = "";
				try {
					JSONObject json = new JSONObject(data);
					// optString returns an empty string when tn is missing, so a flash event is
					// still posted in that case.
					flashPayStr = json.optString("tn");
					Log.i("tn", flashPayStr);

					EventBus.getDefault().post(new OrderPayFlashEvent(flashPayStr));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void fail(int errorCode, String failReason) {
				dismissLoadingDialog();
				Toaster.showShort(activity, failReason);
			}
		});
	}
}
