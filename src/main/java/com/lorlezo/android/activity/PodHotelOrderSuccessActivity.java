/*
 * Shows a just-booked hotel order and lets the guest pay the rest. refreshOrderView fills the
 * screen from orderBean for an hourly or nightly stay. It then requests the order details, whose
 * OK reply triggers the order-entry load that sets the card and early-checkin flags, and it also
 * requests the member's cards. Paying chains several events: payButton picks a pay way,
 * setPayWay's reply supplies payAmount and opens a pay dialog, and the dialog's OrderPayEvent with
 * a matching source routes to card, Alipay or WeChat, with each success event ending in
 * updatePaidAmount. Requests go through the shared WebServiceUtil instance, and replies are
 * handled in onDataLoaded by parser type.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.common.view.util.ViewVisibilityUtil;
import com.common.android.util.WelcomeRedirector;
import com.lorlezo.android.R;
import com.lorlezo.android.alipay.AliPayHelper;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.beans.OrderEntryBean;
import com.lorlezo.android.beans.PayWayItemBean;
import com.lorlezo.android.constants.CardEvent;
import com.lorlezo.android.custom.CallDialog;
import com.lorlezo.android.fragment.OrderSuccessPayDialogFragment;
import com.lorlezo.android.fragment.OrderSuccessPayDialogFragment_;
import com.lorlezo.android.otto.DefrayCompleteEvent;
import com.lorlezo.android.otto.OrderCardPaySuccessEvent;
import com.lorlezo.android.otto.OrderPayCompeleteEvent;
import com.lorlezo.android.otto.OrderPayEvent;
import com.lorlezo.android.otto.UpdateCardEvent;
import com.lorlezo.android.otto.UpdatePayPriceEvent;
import com.lorlezo.android.otto.UpdatePayWayEvent;
import com.lorlezo.android.otto.WXPaySuccessEvent;
import com.lorlezo.android.parsers.CardsParser;
import com.lorlezo.android.parsers.GetAliPayOrderParser;
import com.lorlezo.android.parsers.InitOrderDetaileByOrderParser;
import com.lorlezo.android.parsers.OrderEntryParser;
import com.lorlezo.android.parsers.SetPayModeParser;
import com.lorlezo.android.parsers.WXPayPrepayIdParser;
import com.lorlezo.android.request.GetAliPayOrderRequest;
import com.lorlezo.android.request.GetOrderEntryRequest;
import com.lorlezo.android.request.InitOrderDetaileByOrderRequest;
import com.lorlezo.android.request.LoadCardsRequest;
import com.lorlezo.android.request.SetPayModeRequest;
import com.lorlezo.android.request.WXPayPrepayIdRequest;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.utils.PayWayUtils;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 预订成功后的页面
 */
public class PodHotelOrderSuccessActivity extends AliPayHelper {
	// 视图与参数由生成的子类绑定
	TextView orderNoText, hotelNameText, checkinTimeText, roomTypeText, mobileText, guestNameText, alreadyPayText, payButton, timeRangeText, payPriceText;

	HeadView headView;

	View locationView, fenPayView, moneyPayView, brandView;

	/**
	 * Order being shown; it must be set before refreshOrderView, and its order ID is used by every
	 * payment request.
	 */
	ConfirOrderBean orderBean;

	boolean isHour;

	String hotelPhone;

	boolean isNight;

	/**
	 * Number of nights, set only for nightly stays; it stays 0 for hourly ones, which makes
	 * payButton choose pay-way item 1.
	 */
	private int nightCount;
	/**
	 * Both flags are first copied from orderBean and may be overwritten once the order-entry reply
	 * arrives.
	 */
	private boolean earlyCheckin, moneyCard;
	/**
	 * Server-side order entry; until it loads, loadAliPayOrder returns without doing anything.
	 */
	private OrderEntryBean orderEntry;
	private CardsBean card;
	/**
	 * Starts empty so payByCard can check its size before the cards reply arrives.
	 */
	private ArrayList<CardsBean> cards = new ArrayList<CardsBean>();

	/**
	 * Currently chosen pay way; its type code decides both the code sent by setPayWay and the
	 * branch taken in the OrderPayEvent handler.
	 */
	private PayWayItemBean payWayItem = PayWayUtils.getPayWayItem(0);
	/**
	 * Tag passed to the pay dialog; only OrderPayEvent and DefrayCompleteEvent carrying the same
	 * value are acted on.
	 */
	private int payRequestSource = 2;
	/**
	 * Amount still to pay, taken from the pay-mode reply after its two-character "ok" prefix.
	 */
	private String payAmount;
	/**
	 * Kept so that a repeated pay-mode reply does not stack a second dialog while one is attached.
	 */
	private OrderSuccessPayDialogFragment payDialog;

	public void onEventMainThread(OrderCardPaySuccessEvent event) {
		Log.e("devlog", "OrderCardPaySuccessEvent");
		updatePaidAmount();
	}

	public void onEventMainThread(UpdateCardEvent event) {
		Log.e("devlog", "UpdateCardEvent");
		// Stores the picked card in shared static fields so payByCard can later reopen the card
		// list with the same card number.
		CardEvent.cardId = event.getCardId();
		CardEvent.cardNo = event.getCardNo();
		CardEvent.cardTypeName = event.getCardTypeName();
		CardEvent.cardTypeId = event.getCardTypeID();

		PodHotelCardPayActivity_.createIntentBuilder(this).cardId(CardEvent.cardId).cardNo(CardEvent.cardNo).cardTypeName(CardEvent.cardTypeName).cardTypeId(CardEvent.cardTypeId).payAmount(payAmount).start();
	}

	public void onEventMainThread(UpdatePayWayEvent event) {
		Log.e("devlog", "UpdatePayWayEvent");
		// Rebuilds the pay way from the event and asks the server to switch the order's pay mode,
		// which returns a fresh amount.
		payWayItem = new PayWayItemBean(event.getPayWayName(), event.getPayWayTime(), event.getPayWayType());
		setPayWay();
	}

	public void onEventMainThread(WXPaySuccessEvent event) {
		Log.e("devlog", "WXPaySuccessEvent");
		updatePaidAmount();
	}

	public void onEventMainThread(OrderPayEvent event) {
		Log.e("devlog", "OrderPayEvent");
		// Events from dialogs created with another source value are ignored.
		if (event.getSource() == payRequestSource) {
			// Codes are handled in pairs: "21"/"2" pay by card, "31"/"3" go through Alipay, and
			// "41"/"4" go through WeChat; any other code does nothing.
			if ("21".equals(payWayItem.getPayWayType())) {
				payByCard(payAmount);
			} else if ("31".equals(payWayItem.getPayWayType())) {
				loadAliPayOrder(orderBean.getOrderId(), payAmount);
			} else if ("2".equals(payWayItem.getPayWayType())) {
				payByCard(payAmount);
			} else if ("3".equals(payWayItem.getPayWayType())) {
				loadAliPayOrder(orderBean.getOrderId(), payAmount);
			} else if ("41".equals(payWayItem.getPayWayType())) {
				payByWeChat(payAmount);
			} else if ("4".equals(payWayItem.getPayWayType())) {
				payByWeChat(payAmount);
			}
		}

	}

	public void onEventMainThread(DefrayCompleteEvent event) {
		if (event.getSource() == payRequestSource) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name must match the one in onPause so the analytics start and end pair up.
		MobclickAgent.onPageStart("HotelOrderSuccessPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HotelOrderSuccessPage");
	}

	private void setPayWay() {
		showProgressDialog();
		// Folds "41" into "31" and "4" into "3" before sending, and passes every other code
		// through unchanged; for example, an item typed "41" is sent as "31".
		String payWayCode = payWayItem.getPayWayType().equals("41") ? "31" : payWayItem.getPayWayType().equals("4") ? "3" : payWayItem.getPayWayType();

		SetPayModeRequest r = new SetPayModeRequest(this, payWayCode, orderBean.getOrderId());
		WebServiceUtil su = WebServiceUtil.getInstance();

		su.setRequest(r);
		su.execute((Void) null);
	}

	private void loadOrderEntry() {
		WebServiceUtil su = WebServiceUtil.getInstance();
		su.setRequest(new GetOrderEntryRequest(this));
		su.execute((Void) null);
	}

	private void loadAliPayOrder(String orderId, String payment) {
		// Subject and body come from the order entry, so Alipay cannot start before the
		// order-entry reply.
		if (orderEntry == null) {
			return;
		}
		// Example: hotel name "A" and NC code "B" give the subject "A_房费|B".
		String subject = orderEntry.getHotelName() + "_房费|" + orderEntry.getNC_CODE();
		String body = orderEntry.getRoomTypeName();
		GetAliPayOrderRequest request = new GetAliPayOrderRequest(this, orderId, subject, body, String.valueOf(payment));
		WebServiceUtil su = WebServiceUtil.getInstance();
		showProgressDialog();
		su.setRequest(request);
		su.execute((Void) null);
	}

	private void loadCards() {
		showProgressDialog();
		WebServiceUtil su = WebServiceUtil.getInstance();
		su.setRequest(new LoadCardsRequest(this));
		su.execute((Void) null);
	}

	private boolean isOkResponse(String resp) {
		// lookingAt matches only at the start, so any reply beginning with "ok" in any letter case
		// counts as success.
		Pattern p = Pattern.compile("[oO][kK].*");
		return p.matcher(resp).lookingAt();
	}

	/**
	 * 接收返回的数据.
	 */
	@Override
	public void onDataLoaded(Object o) {
		super.onDataLoaded(o);
		if (o instanceof SetPayModeParser) {
			dismissProgressDialog();
			// Example: the reply "OK128.00" passes after lowercasing, and substring(2) leaves
			// "128.00" as payAmount.
			if (o.toString().toLowerCase().startsWith("ok")) {

				payAmount = o.toString().substring(2);

				// A new dialog is built only when none is attached; an open dialog instead gets
				// the new price through the UpdatePayPriceEvent below.
				if (payDialog == null || !payDialog.isAdded()) {
					payDialog = OrderSuccessPayDialogFragment_.builder().needPayPrice(payAmount).moneyCard(moneyCard).early(earlyCheckin).totalNight(nightCount).payWayItem(payWayItem).source(payRequestSource).build();
					payDialog.show(getSupportFragmentManager(), "OrderSuccessPayDialogFragment");
				}
				EventBus.getDefault().post(new UpdatePayPriceEvent(payAmount));
			}
		} else if (o instanceof InitOrderDetaileByOrderParser) {
			// The order entry is fetched only after the order-detail request reports success.
			if (isOkResponse(o.toString())) {
				loadOrderEntry();
			}
		} else if (o instanceof OrderEntryParser) {
			dismissProgressDialog();
			orderEntry = ((OrderEntryParser) o).getEntryBean();
			if (orderEntry != null) {
				orderBean.setCardName(orderEntry.getCardTypeName());
				orderBean.setCardTypeID(orderEntry.getCardTypeID());
				orderBean.setCardID(orderEntry.getCardNo());
				// Any non-empty FLM ID marks an early check-in; an empty one leaves the flag as
				// copied from orderBean.
				if (!TextUtils.isEmpty(orderEntry.getFlmID())) {
					earlyCheckin = true;
				}
				if ("1".equals(orderEntry.getCardTypeIsMoney())) {
					moneyCard = true;
				} else {
					moneyCard = false;
				}
			}
		} else if (o instanceof GetAliPayOrderParser) {
			dismissProgressDialog();
			if (o.toString().toLowerCase().startsWith("ok")) {
				String result = o.toString().substring(2);
				Log.i("prepay", result);
				startAliPay(result);
			}
		} else if (o instanceof WXPayPrepayIdParser) {
			dismissProgressDialog();
			if (o.toString().toLowerCase().startsWith("ok")) {
				startWeChatPay(o.toString().substring(2));
			}
		} else if (o instanceof CardsParser) {
			// The first card becomes the default for payByCard, or null when the list is empty.
			cards = ((CardsParser) o).getCards();
			card = cards.isEmpty() ? null : cards.get(0);
		}
	}

	@Override
	protected void onPayReturn() {
		super.onPayReturn();
		// Returning from Alipay counts the pending payAmount as paid.
		updatePaidAmount();
	}

	private void fillHourOrderDetail() {
		headView.setTitle("钟点房预订成功");
		orderNoText.setText("订单号：" + orderBean.getOrderId());
		payPriceText.setText(String.valueOf(orderBean.getPayment()));
		hotelNameText.setText(orderBean.getHotelName());
		roomTypeText.setText("房型：" + orderBean.getRoomTypeName() + " / " + orderBean.getRoomCount() + "间");
		checkinTimeText.setText("入住时间：" + PodinnDefault.getInDayAndMonth2());
		if (!TextUtils.isEmpty(PodinnDefault.hourHotelTime)) {
			// The stored hour must be a whole number for parseInt. The shown range spans four
			// hours, so "14" displays "14 : 00-18 : 00".
			timeRangeText.setText(PodinnDefault.hourHotelTime + " : 00-" + (Integer.parseInt(PodinnDefault.hourHotelTime) + 4) + " : 00");
		}
		guestNameText.setText("入住人：" + orderBean.getInName());
		mobileText.setText("手机号码：" + orderBean.getMobile());
		moneyCard = orderBean.isMoneyCard();
		earlyCheckin = orderBean.isEarly();

		payButton.setText("继续预订");
		payButton.setBackgroundResource(R.drawable.white_green_button_selector);
		alreadyPayText.setText("" + orderBean.getAlreadyPayPrice());
		ViewVisibilityUtil.setVisible(moneyPayView, true);

		ViewVisibilityUtil.setVisible(locationView, true);

		if (orderBean.getBrand() == 0) {
			ViewVisibilityUtil.setVisible(brandView, false);
		} else {
			ViewVisibilityUtil.setVisible(brandView, true);

		}
		// The location becomes "longitude,latitude" for the map route screen.
		locator.locate();
		location = locator.getLongitude() + "," + locator.getLatitude();
	}

	void refreshOrderView() {
		if (isHour) {
			fillHourOrderDetail();
		} else {
			fillNightOrderDetail();
		}
		// The detail and card requests both go out after the views are filled, so flags copied
		// from orderBean can be overwritten by the replies.
		loadOrderDetail();
		loadCards();
	}

	private void loadOrderDetail() {
		showProgressDialog();
		WebServiceUtil su = WebServiceUtil.getInstance();
		su.setRequest(new InitOrderDetaileByOrderRequest(this, "", orderBean.getOrderId()));
		su.execute((Void) null);
	}

	private void fillNightOrderDetail() {
		headView.setTitle("预订成功");

		// getStayDays must return numeric text, or parseInt throws.
		nightCount = Integer.parseInt(PodinnDefault.getStayDays());
		orderNoText.setText("订单号：" + orderBean.getOrderId());
		payPriceText.setText(String.valueOf(orderBean.getPayment()));
		hotelNameText.setText(orderBean.getHotelName());
		roomTypeText.setText("房型：" + orderBean.getRoomTypeName() + " / " + orderBean.getRoomCount() + "间 / " + PodinnDefault.getStayDays() + "晚");
		checkinTimeText.setText("入住时间：" + PodinnDefault.getInDayAndMonth2());
		timeRangeText.setText("离店时间：" + PodinnDefault.getLeaveDayAndMonth2());
		guestNameText.setText("入住人：" + orderBean.getInName());
		mobileText.setText("手机号码：" + orderBean.getMobile());
		moneyCard = orderBean.isMoneyCard();
		earlyCheckin = orderBean.isEarly();

		// Split-pay orders show the split amount and switch the button away from "去支付", so
		// payButton will not start a payment for them.
		if (orderBean.isFenPay()) {
			ViewVisibilityUtil.setVisible(fenPayView, true);
			alreadyPayText.setText(orderBean.getNeedFen());

			payButton.setText("继续预订");
			payButton.setBackgroundResource(R.drawable.white_green_button_selector);
		} else {
			alreadyPayText.setText("" + orderBean.getAlreadyPayPrice());
			ViewVisibilityUtil.setVisible(moneyPayView, true);
		}

		if (orderBean.getBrand() == 0) {
			ViewVisibilityUtil.setVisible(brandView, false);
		} else {
			ViewVisibilityUtil.setVisible(brandView, true);
		}
		locator.locate();
		location = locator.getLongitude() + "," + locator.getLatitude();
	}

	void payButton() {
		trackEvent("EventId_Payment");
		// A payment starts only while the button still reads "去支付"; any other text sends the user
		// back to the main screen.
		if (payButton.getText().toString().equals("去支付")) {
			// Early check-in and single-night stays use item 1, and stays of two or more nights
			// use item 0; for example, 3 nights without early check-in pick item 0.
			if (earlyCheckin) {
				payWayItem = PayWayUtils.getPayWayItem(1);
			} else {
				if (nightCount > 1) {
					payWayItem = PayWayUtils.getPayWayItem(0);
				} else {
					payWayItem = PayWayUtils.getPayWayItem(1);
				}
			}
			setPayWay();
		} else {
			WelcomeRedirector.redirect(this, MainActivity_.class);
		}
	}

	private void payByCard(String amount) {

		// With at most one card, a payment screen opens only for a money card (flag 1). With
		// several cards the user picks from the card list, and the choice comes back as
		// UpdateCardEvent.
		if (cards.size() <= 1) {
			if (card != null && card.getIsMoneyCard() == 1) {
				PodHotelCardPayActivity_.createIntentBuilder(this).cardId(card.getCardId()).cardNo(card.getMC_NO()).cardTypeName(card.getCardTypeName()).cardTypeId(card.getCardTypeID()).payAmount(amount).start();
			}
		} else {
			MyMemberCardListActivity_.intentBuilder(this).cardNo(CardEvent.cardNo).start();
			transitionForward();
		}
	}

	private void payByWeChat(String amount) {

		if (isWeChatSupported()) {
			String orderId = orderBean.getOrderId();
			String body = orderBean.getHotelName() + "_房费|" + orderBean.getNC_CODE();
			WebServiceUtil su = WebServiceUtil.getInstance();
			su.setRequest(new WXPayPrepayIdRequest(this, body, orderId, amount));
			su.execute((Void) null);
		} else {
			Toast.makeText(this, R.string.weixin_prompt, Toast.LENGTH_SHORT).show();
		}

	}

	private boolean isWeChatSupported() {
		// Compares the installed WeChat API level against a fixed minimum.
		int wxSdkVersion = wxApi.getWXAppSupportAPI();
		if (wxSdkVersion >= 570425345) {
			return true;
		} else {
			return false;
		}
	}

	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered here and removed in onDestroy; the onEventMainThread handlers receive events
		// only in between.
		EventBus.getDefault().register(this);
		
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Any error from unregistering is swallowed so destruction always completes.
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable localThrowable) {
		}
	}

	private void updatePaidAmount() {
		// Needs payAmount to be set by a pay-mode reply first. Example: with 50 already paid and
		// payAmount "100", the screen shows 150 paid and the order payment minus 100 still due.
		float payed = orderBean.getAlreadyPayPrice(), thisPayment = Float.parseFloat(payAmount);
		payed += thisPayment;
		alreadyPayText.setText("" + payed);
		payPriceText.setText(String.valueOf(orderBean.getPayment() - Float.parseFloat(payAmount)));
		payButton.setText("继续预订");
		payButton.setBackgroundResource(R.drawable.white_green_button_selector);

		// Tells other subscribers that this payment is complete.
		EventBus.getDefault().post(new OrderPayCompeleteEvent());
	}

	private String location;
	MyLocationNew locator;

	void openMapRoute() {
		PodHotelMapRoutePlanActivity_.intentBuilder(this).myLocation(location).hotelLocation(orderBean.getPD_BAIDU_MAP()).start();

		transitionForward();
	}

	void openOrderDetail() {
		// The button text doubles as the unpaid flag: only "去支付" means payment is still open.
		boolean canPay = payButton.getText().toString().equals("去支付");

		MyOrderDetailActivity_.intentBuilder(this).orderId(orderBean.getOrderId()).needPay(canPay).start();
		// Closes this screen so that back navigation from the detail screen skips it.
		finish();
		transitionForward();
	}

	void callHotel() {
		new CallDialog(this, hotelPhone).show();
	}

}
