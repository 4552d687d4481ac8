/*
 * Lets the user recharge a member card: it shows the card, loads a price for it, takes an amount
 * and an invoice choice, then creates an order and pays it through Alipay or WeChat. Steps are
 * driven by EventBus events from other screens and by server replies arriving in onDataLoaded,
 * where the parser type picks the next step. For Alipay the chain is recharge order, then order
 * number, then a prepay string handed to the superclass. For WeChat the chain is a prepay id
 * handed to startWxPay. When an invoice is wanted, an invoice request carries the order number and
 * payment continues from its reply; otherwise payment continues directly.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlezo.android.R;
import com.lorlezo.android.alipay.AliPayHelper;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.fragment.CardRechargeSuccessPayDialogFragment;
import com.lorlezo.android.fragment.CardRechargeSuccessPayDialogFragment_;
import com.lorlezo.android.otto.CardReChargSuccessEvent;
import com.lorlezo.android.otto.InvoiceWriteEvent;
import com.lorlezo.android.otto.RechargePayEvent;
import com.lorlezo.android.otto.UpdatePayPriceEvent;
import com.lorlezo.android.otto.UpdateRechargeMoneyEvent;
import com.lorlezo.android.otto.WXPaySuccessEvent;
import com.lorlezo.android.parsers.AliPayOrderParser;
import com.lorlezo.android.parsers.ApplyInvoiceParser;
import com.lorlezo.android.parsers.CardPrepayIdParser;
import com.lorlezo.android.parsers.GetAliPayOrderParser;
import com.lorlezo.android.parsers.MemberParforPriceParser;
import com.lorlezo.android.request.ApplyInvoiceRequest;
import com.lorlezo.android.request.GetAliPayOrderRequest;
import com.lorlezo.android.request.MemberCardReChargeRequest;
import com.lorlezo.android.request.MemberParforPriceRequest;
import com.lorlezo.android.request.WXRechargePrepayIdRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

@EActivity(R.layout.membercard_recharge_layout)
public class MemberCardReChargeActivity extends AliPayHelper {
	@ViewById
	HeadView headView;
	@ViewById
	TextView cardNameView, cardNoView, priceView, moneyView, balanceView, invoiceView;
	@ViewById
	RelativeLayout moneyLayout;
	/**
	 * Intent extras; a non-null presetMoney makes initView fix the amount and disable the amount
	 * picker.
	 */
	@Extra
	String cardNo, cardName, cardTypeId, presetMoney;
	private IWXAPI wxApi;
	private CardRechargeSuccessPayDialogFragment payDialog;
	private String formattedPrice = "";
	/**
	 * Source tag passed to the pay dialog; RechargePayEvent is ignored unless its source equals
	 * this value, so the same dialog used elsewhere with another tag does not start a recharge
	 * here.
	 */
	private int paySource = 1;
	/**
	 * Amount as text, starting at "100" and replaced by UpdateRechargeMoneyEvent and by the money
	 * view text on confirm; openCardSelect parses it with Integer.parseInt, so it must hold a
	 * whole number.
	 */
	private String money = "100";
	private String aliPayPrepayId;
	private String aliPayOrderNo;
	private String wxPrepayId;
	/**
	 * Pay method chosen in the pay dialog, kept so the invoice reply knows whether to continue
	 * with Alipay or WeChat.
	 */
	private String payWayType;

	private PopupWindow invoicePopup;

	/**
	 * false means an invoice is wanted, which is the starting state; only the invoice popup
	 * changes it.
	 */
	private boolean noInvoice;
	/**
	 * Set by InvoiceWriteEvent and consumed once in onResume, which opens the pay dialog and
	 * clears it.
	 */
	private boolean invoiceWritten;
	/**
	 * Invoice form fields from InvoiceWriteEvent; nothing here clears them, so every later order
	 * created in this activity also calls submitInvoice.
	 */
	private HashMap<String, String> invoiceParams;

	@Extra
	String cardId;

	public void onEventMainThread(UpdateRechargeMoneyEvent event) {
		Log.e("paul", "UpdateRechargeMoneyEvent");
		money = event.getMoney();
		moneyView.setText(String.valueOf(money));
	}

	/**
	 * Acts only on events tagged with this screen's paySource; the method text picks between
	 * creating an Alipay recharge order and asking for a WeChat prepay id, and any other text does
	 * nothing.
	 */
	public void onEventMainThread(RechargePayEvent event) {
		Log.e("paul", "RechargePayEvent");
		if (event.getSourse() == paySource) {
			payWayType = event.getRechargePayWayType();
			if ("支付宝支付".equals(payWayType)) {
				requestRecharge();
			} else if ("微信支付".equals(payWayType)) {
				requestWxRecharge();
			}
		}
	}

	/**
	 * WeChat success arrives as an event, while Alipay success comes through onPaySuccess; both
	 * end in the same dialog.
	 */
	public void onEventMainThread(WXPaySuccessEvent event) {
		showPaySuccessDialog();
	}

	public void onEventMainThread(InvoiceWriteEvent event) {
		invoiceWritten = event.isSuccess();
		invoiceParams = event.getMap();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API object must exist before requestWxRecharge, which checks the installed version
		// through it.
		wxApi = WXAPIFactory.createWXAPI(this, "");
		wxApi.registerApp("");
		// Stays registered until onDestroy, so events posted while another screen is on top, such
		// as the invoice form, are still received.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After returning from a successful invoice form, the pay dialog opens with invoice(true);
		// clearing the flag keeps later resumes from opening it again.
		if (invoiceWritten) {
			CardRechargeSuccessPayDialogFragment_
					.builder()
					.price(String.valueOf(money))
					.source(paySource)
					.invoice(true)
					.build()
					.show(getSupportFragmentManager(),
							"CardRechargeSuccessPayDialogFragment");
			invoiceWritten = false;
		}
		MobclickAgent.onPageStart("RechargeMembershipCardPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RechargeMembershipCardPage");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Any failure while unregistering is swallowed so destruction completes.
			EventBus.getDefault().unregister(this);
		} catch (Throwable e) {
		}
	}

	@AfterViews
	void initView() {
		headView.setTitle("");
		cardNameView.setText(cardName);
		cardNoView.setText("" + cardNo);
		updateInvoiceText();
		requestMemberPrice();
		if (presetMoney != null) {
			moneyLayout.setClickable(false);
			moneyView.setText(presetMoney);
			moneyView.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * Adds amount, card id and card number to the caller's map in place, prints every entry to
	 * standard output and sends ApplyInvoiceRequest; the reply returns through onDataLoaded as
	 * ApplyInvoiceParser. Callers put RechargeOrderNo into the map first.
	 */
	private void submitInvoice(HashMap<String, String> map) {
		map.put("InvoiceAmount", String.valueOf(money));
		map.put("LvyunMemberCardId", cardId);
		map.put("LvyunMemberCardNo", cardNo);
		for (Map.Entry<String, String> entry : map.entrySet()) {
			System.out.println("Key = " + entry.getKey() + ", Value = "
					+ entry.getValue());
		}
		WebServiceUtil webService = WebServiceUtil.getInstance();
		webService.setRequest(new ApplyInvoiceRequest(this, map));
		webService.execute((Void) null);

	}

	private void requestMemberPrice() {
		WebServiceUtil webService = WebServiceUtil.getInstance();
		showProgressDialog();
		webService.setRequest(new MemberParforPriceRequest(this, cardNo,
				cardTypeId));
		webService.execute((Void) null);
	}

	/**
	 * 创建充值订单
	 */
	private void requestRecharge() {
		// The reply arrives as AliPayOrderParser, from which the order number is taken.
		WebServiceUtil webService = WebServiceUtil.getInstance();
		showProgressDialog();
		webService.setRequest(new MemberCardReChargeRequest(this, cardNo,
				cardTypeId, String.valueOf(money)));
		webService.execute((Void) null);
	}

	/**
	 * 支付宝支付
	 * 
	 * @param id
	 *            订单号
	 */
	private void requestAliPayOrder(String id) {
		// The reply arrives as GetAliPayOrderParser, carrying the prepay string after an "ok"
		// prefix.
		WebServiceUtil webService = WebServiceUtil.getInstance();
		showProgressDialog();
		webService.setRequest(new GetAliPayOrderRequest(this, id, "", "", String
				.valueOf(money)));
		webService.execute((Void) null);
	}

	@Override
	protected void onPaySuccess() {
		super.onPaySuccess();
		showPaySuccessDialog();
	}

	/**
	 * Confirming posts CardReChargSuccessEvent for other listeners, then closes this screen.
	 */
	private void showPaySuccessDialog() {
		final PodinnDialog dialog = new PodinnDialog(this);
		dialog.setTitle("");
		dialog.setContent("", 0);
		dialog.setCancelable(true);
		dialog.setConfirmButton("", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new CardReChargSuccessEvent());
				dialog.dismissDialog();
				finish();
				transitionBack();
			}
		});
		dialog.showDialog();
	}


	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		dismissProgressDialog();
		if (data instanceof AliPayOrderParser) {
			// Order number is the text after the two-character prefix, e.g. "ok12345" gives
			// "12345", or null without "ok". The Alipay order request and, when invoice fields
			// exist, the invoice request both go out with this number.
			aliPayOrderNo = parseOrderNo(data.toString());
			if (aliPayOrderNo != null) {
				Log.i("GetAliPayOrderParser", aliPayOrderNo);
				requestAliPayOrder(aliPayOrderNo);
				if (invoiceParams != null) {
					invoiceParams.put("RechargeOrderNo", aliPayOrderNo);
					submitInvoice(invoiceParams);
				}
			} else {
				Toast.makeText(this, "", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (data instanceof MemberParforPriceParser) {
			String result = data.toString();
			// Price is the text after the first "|", parsed as a float; without "|" indexOf gives
			// -1 and the whole string is parsed. With no fraction digits, "x|88.6" shows as "89".
			float priceNum = Float.parseFloat(result.substring(result.indexOf("|") + 1,
					result.length()));
			NumberFormat format = NumberFormat.getInstance();
			format.setMaximumFractionDigits(0);
			formattedPrice = format.format(priceNum);
			priceView.setText(formattedPrice);
		} else if (data instanceof GetAliPayOrderParser) {
			if (data != null
					&& data.toString().toLowerCase().startsWith("ok")) {
				// The prefix check ignores case, and substring(2) drops the first two characters
				// either way. Without an invoice the prepay string goes straight to the
				// superclass; with one, the invoice reply continues payment.
				aliPayPrepayId = data.toString().substring(2);
				Log.i("prepay", aliPayPrepayId);
				if (noInvoice) {
					onDataLoaded(aliPayPrepayId);
				}
			}
		} else if (data instanceof ApplyInvoiceParser) {
			String str = ((ApplyInvoiceParser) data).getStr();
			// Payment continues only when the reply is exactly "ok" and an invoice is wanted;
			// every other case, including noInvoice being set, shows the failure toast.
			if (str.equals("ok") && !noInvoice) {
				Log.i("ApplyInvoiceParser", str);
				if ("支付宝支付".equals(payWayType)) {
					onDataLoaded(aliPayPrepayId);
				} else if ("微信支付".equals(payWayType)) {
					startWxPay(wxPrepayId);
				}
			} else {
				Toast.makeText(this, "上传发票信息失败！", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (data instanceof CardPrepayIdParser) {
			dismissProgressDialog();
			if (data != null
					&& data.toString().toLowerCase().startsWith("ok")) {
				// WeChat prepay id is the text after the "ok" prefix. With invoice fields it is
				// sent as RechargeOrderNo and payment waits for the invoice reply; with noInvoice
				// set, payment starts at once.
				wxPrepayId = data.toString().substring(2);
				if (wxPrepayId != null) {
					Log.i("prepayid", wxPrepayId);
					if (invoiceParams != null) {
						invoiceParams.put("RechargeOrderNo", wxPrepayId);
						submitInvoice(invoiceParams);
					}
					if (noInvoice) {
						startWxPay(wxPrepayId);
					}
				} else {
					Toast.makeText(this, "", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}

	private static String parseOrderNo(String data) {
		String result = null;
		// Looks for "ok" anywhere but always strips the first two characters, so the prefix is
		// expected at the start.
		if (data.indexOf("ok") != -1) {
			result = data.substring(2, data.length());
		}
		return result;
	}



	private void requestWxRecharge() {
		// Without a supported WeChat version only a prompt is shown and no request is sent.
		if (isWxPaySupported()) {
			WebServiceUtil webService = WebServiceUtil.getInstance();
			showProgressDialog();
			webService.setRequest(new WXRechargePrepayIdRequest(this, cardNo,
					cardTypeId, String.valueOf(money)));
			webService.execute((Void) null);
		} else {
			Toast.makeText(this, R.string.weixin_prompt, Toast.LENGTH_SHORT)
					.show();
		}
	}

	// 已安装的微信版本是否支持支付
	private boolean isWxPaySupported() {
		// Compares the API level reported by the installed app with a fixed threshold.
		return wxApi.getWXAppSupportAPI() >= 0x22000001;
	}

	@Click(R.id.moneyLayout)
	void openCardSelect() {
		MemberCardReChargeMoneySelectActivity_.createIntentBuilder(
				MemberCardReChargeActivity.this)
				.selectedMoney(Integer.parseInt(money)).start();
		transitionForward();
	}

	@Click
	void rechargeConfirmBtn() {
		trackEvent("EventId_DetermineRecharge");
		money = moneyView.getText().toString();
		if (noInvoice) {
			if (payDialog == null || !payDialog.isAdded()) {
				payDialog = CardRechargeSuccessPayDialogFragment_
                        .builder().price(money).source(paySource)
                        .invoice(false).build();
				payDialog.show(getSupportFragmentManager(),
						"CardRechargeSuccessPayDialogFragment");
			}
		} else {
			InvoiceWriteActivity_.intentBuilder(this).start();
		}
		EventBus.getDefault().post(new UpdatePayPriceEvent(money));
	}

	@Click
	void invoiceLayout() {
		trackEvent("EventId_InvoiceChoose");
		// Skips opening while a popup is already showing, so popups don't stack.
		if (invoicePopup == null || !invoicePopup.isShowing()) {
			showInvoicePopup();
		}
	}

	private void showInvoicePopup() {
		View popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_invoice,null, false);
		TextView checkOnView = (TextView) popupView.findViewById(R.id.checkOn);
		TextView checkOffView = (TextView) popupView.findViewById(R.id.checkOff);
		TextView dismissView = (TextView) popupView.findViewById(R.id.dismiss);
		// Both sizes are MATCH_PARENT (-1), so the popup covers the screen; focusable lets it take
		// touches.
		invoicePopup = new PopupWindow(popupView, -1, -1, true);
		invoicePopup.setAnimationStyle(R.style.popWindow_animation);
		invoicePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
		invoicePopup.setOutsideTouchable(true);
		invoicePopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
		// A touch reaching the root view dismisses the popup and clears the field, so the next tap
		// builds a new one.
		popupView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v,
					MotionEvent event) {
				dismissInvoicePopup();
				return false;
			}
		});
		
		checkOnView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choosing an invoice; the label follows through updateInvoiceText before the
				// popup closes.
				noInvoice = false;
				updateInvoiceText();
				invoicePopup.dismiss();
			}
		});
		checkOffView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				noInvoice = true;
				updateInvoiceText();
				invoicePopup.dismiss();
			}
		});
		
		dismissView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				invoicePopup.dismiss();
			}
		});
	}

	private void updateInvoiceText() {
		if (!noInvoice) {
			invoiceView.setText("需要发票");
		} else {
			invoiceView.setText("不需要发票");
		}
	}

	private void dismissInvoicePopup() {
		// Guards against a null or already closed popup, so calling it twice is harmless.
		if (invoicePopup != null && invoicePopup.isShowing()) {
			invoicePopup.dismiss();
			invoicePopup = null;
		}
	}
}
