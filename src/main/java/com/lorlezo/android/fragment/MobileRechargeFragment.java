/*
 * Runs the mobile top-up screen: the user enters an 11-digit phone number, picks an amount from a
 * grid, confirms in a pay dialog and pays by one of three methods. Web requests for the member's
 * cards, the amounts available for the number and the order share one reply handler, onDataLoaded,
 * which tells them apart by parser type. The pay dialog and other screens report back over
 * EventBus, which selects the pay method and submits the order. The subclass must bind the views
 * and then call initView before any of this runs.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.util.ToastUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.MyMemberCardListActivity_;
import com.lorlezo.android.activity.PodHotelCardPayActivity_;
import com.lorlezo.android.adapter.MobileRechargeGridAdapter;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.beans.MobilePriceBean;
import com.lorlezo.android.beans.RechageOrderBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.constants.CardEvent;
import com.lorlezo.android.otto.CardPayEvent;
import com.lorlezo.android.otto.MobileRechargeEvent;
import com.lorlezo.android.otto.RechargePayEvent;
import com.lorlezo.android.otto.UpdatePayPriceEvent;
import com.lorlezo.android.parsers.CardsParser;
import com.lorlezo.android.parsers.GetRechageFaceValuesParser;
import com.lorlezo.android.parsers.SetRechageOrderParser;
import com.lorlezo.android.request.GetRechageFaceValuesRequest;
import com.lorlezo.android.request.LoadCardsRequest;
import com.lorlezo.android.request.SetRechageOrderRequest;
import com.lorlezo.android.tools.LayoutParamsTool;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机充值页面
 * 
 */
public class MobileRechargeFragment extends BaseFragment {
	/**
	 * Inflated once and reused across view recreations, so field state and the typed number
	 * survive going back to this screen.
	 */
	private View rootView;

	private IWXAPI wxApi;
	/**
	 * Replaced by the server list on a successful amount lookup; until then the grid shows the
	 * local placeholder list built by showPriceGrid.
	 */
	private List<MobilePriceBean> priceList = new ArrayList<MobilePriceBean>();
	private ArrayList<CardsBean> cards = new ArrayList<CardsBean>();// 所有的卡
	/**
	 * Set from the first entry of the loaded card list and copied into the static CardEvent fields
	 * that the order request and the pay dialog read.
	 */
	private CardsBean card;// 第一张卡信息
	private int accountType = 0;
	private String payWayType;// 支付方式
	/**
	 * Tags this screen in the pay dialog and is compared against RechargePayEvent.getSourse(), so
	 * only events carrying 2 are acted on here.
	 */
	private int sourceId = 2;
	/**
	 * Paired by index with inPrices; both arrays must keep the same length because showPriceGrid
	 * walks faceValues.length and reads inPrices[i].
	 */
	String[] faceValues = { "10", "20", "30", "50", "100", "300" };
	String[] inPrices = { "10", "20", "30", "50", "100", "300" };
	private String phone;
	private String selectedInPrice;
	private String selectedFaceValue;

	/**
	 * 1, 2 or 3 for the three pay methods; it is set before submitRechargeOrder and read again in
	 * onDataLoaded to decide what to do with the reply.
	 */
	private int payType;
	private String orderSubject;
	private String orderBody;
	private String cardPayCode;

	EditText phoneEditText;
	TextView attributionText;
	Button payButton;

	LinearLayout layout;
	GridView priceGrid;

	MobileRechargeGridAdapter priceAdapter;// 充值面额选择的网格

	private CardRechargeSuccessPayDialogFragment successDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
		wxApi.registerApp("YOUR_WX_APP_ID");
		// Paired with the unregister in onDestroy; the onEventMainThread methods receive nothing
		// until this runs.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_mobile_recharge, null);
		}
		// A View can have only one parent, so the cached view is detached from any earlier
		// container before it is returned, or adding it again would throw.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so the analytics library can time each visit.
		MobclickAgent.onPageStart("PersonalCenterPage");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PersonalCenterPage");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Called after the views are bound; a number saved on the member object is filled in and
	 * looked up at once. showPriceGrid runs afterwards, so the grid stays disabled until the
	 * amount reply arrives.
	 */
	void initView() {
		phone = MyMember.savedPhone;
		if (phone != null) {
			phoneEditText.setText(phone);
			loadFaceValues();
		}
		loadCards();
		showPriceGrid();
		phoneEditText.addTextChangedListener(phoneWatcher);
		priceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Both the charged amount and the face value are stored; the order sends the face
				// value, while the dialog and stored-value payment use the in price.
				MobilePriceBean price = (MobilePriceBean) parent.getAdapter()
						.getItem(position);
				selectedInPrice = price.getInprice();
				selectedFaceValue = price.getFaceValue();
				priceAdapter.setSelection(position);
				priceAdapter.notifyDataSetChanged();
			}
		});
	}

	private void showPriceGrid() {
		// Builds six placeholder entries whose in price equals the face value, shown in mode 0
		// with the grid and pay button disabled until real amounts load.
		List<MobilePriceBean> priceTempList = new ArrayList<MobilePriceBean>();
		for (int i = 0; i < faceValues.length; i++) {
			MobilePriceBean price = new MobilePriceBean();
			price.setFaceValue(faceValues[i]);
			price.setInprice(inPrices[i]);
			priceTempList.add(price);
		}

		// Only selectedInPrice is cleared, and it is the field onPayClicked checks, so an old
		// selection cannot be paid after the number changes.
		selectedInPrice = null;
		payButton.setBackgroundResource(R.drawable.bg_atrous_corner_5);
		payButton.setEnabled(false);
		priceGrid.setEnabled(false);
		priceGrid.setAdapter(priceAdapter);
		priceAdapter.setSelection(-1);
		priceAdapter.setPrices(priceTempList, 0);
		LayoutParamsTool.setGridViewHeight(priceGrid, 3);
	}

	@Override
	public void onDataLoaded(Object object) {
		super.onDataLoaded(object);
		hideProgressDialog();
		if (object instanceof GetRechageFaceValuesParser) {
			GetRechageFaceValuesParser p = (GetRechageFaceValuesParser) object;
			// Amount lookup reply: when it succeeds with at least one entry, the grid switches to
			// mode 1, is enabled, and shows the first entry's area text. A failure shows the
			// server reason, and a successful empty list only clears the area text; in both cases
			// the grid stays as it was.
			priceList = p.getList();

			// 当可用面额大于0时显示可用的面额
			if (priceList.size() > 0 && p.isSuccess()) {
				priceAdapter.setPrices(priceList, 1);
				LayoutParamsTool.setGridViewHeight(priceGrid, 3);
				payButton.setBackgroundResource(R.drawable.bg_orange_corner_5);
				payButton.setEnabled(true);
				priceGrid.setEnabled(true);
				attributionText.setText(priceList.get(0).getGame_area());
			} else {
				if (!p.isSuccess()) {
					ToastUtil.show(getActivity(), p.getReason());
				} else {
					attributionText.setText("");
				}
			}

		} else if (object instanceof CardsParser) {// 加载会员卡列表
			// Card list reply: only the first card is recorded; an empty list leaves card and the
			// CardEvent fields unchanged.
			cards = ((CardsParser) object).getCards();
			if (cards.size() > 0) {
				card = cards.get(0);
				CardEvent.cardId = card.getCardId();
				CardEvent.mcNo = card.getMC_NO();
				CardEvent.cardTypeId = card.getCardTypeID();
				CardEvent.cardTypeName = card.getCardTypeName();
				CardEvent.isMoneyCard = card.getIsMoneyCard();
			}
		} else if (object instanceof SetRechageOrderParser) {
			// Order reply: Alipay (1) forwards the returned URL and WeChat (2) forwards the order
			// id in a MobileRechargeEvent for another listener to complete; stored-value (3) is
			// already paid, so a toast is shown. On success the dialog opened by showSuccessDialog
			// is dismissed.
			RechageOrderBean order = ((SetRechageOrderParser) object).getBean();
			if (order.isSuccess()) {
				if (payType == 1) {
					EventBus.getDefault().post(
							new MobileRechargeEvent(order.getData().getUrl(),
									1));
				}
				if (payType == 2) {
					EventBus.getDefault()
							.post(new MobileRechargeEvent(order.getData()
									.getOrderid(), 2));
				}
				if (payType == 3) {
					ToastUtil.show(getActivity(), "支付成功");
				}
				successDialog.dismiss();
			} else {
				ToastUtil.show(getActivity(), order.getReason());
			}

		}
	}

	void onPayClicked() {
		trackEvent("EventId_MobileRechargePay");
		// Both checks must pass to open the dialog; when both fail, the missing amount is reported
		// first.
		if (selectedInPrice != null && phone.length() == 11) {
			showSuccessDialog();
		} else {
			if (selectedInPrice == null) {
				ToastUtil.show(getActivity(), "请选择充值金额");
			} else {
				ToastUtil.show(getActivity(), "请输入正确的手机号码");
			}
		}
	}

	/**
	 * 手机号输入监听，输满11位时加载面额
	 */
	private TextWatcher phoneWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		// Exactly 11 characters after trimming triggers the lookup; any other length clears the
		// area text and resets the grid, which also disables pay. For example, typing the 11th
		// digit loads amounts, and deleting one digit resets them.
		@Override
		public void afterTextChanged(Editable s) {
			phone = phoneEditText.getText().toString().trim();
			if (phone.length() == 11) {
				loadFaceValues();
			} else {
				attributionText.setText("");
				showPriceGrid();
			}
		}
	};

	/**
	 * Sent back after a card payment is confirmed; the code travels with the order as cardPayCode.
	 */
	public void onEventMainThread(CardPayEvent event) {
		cardPayCode = event.getCode();
		if (cardPayCode != null) {
			submitRechargeOrder();
		}
	}

	/**
	 * Maps the dialog's pay-method label to payType. WeChat orders are only submitted when the
	 * installed client is new enough, and stored-value payment first opens a card screen rather
	 * than submitting.
	 */
	public void onEventMainThread(RechargePayEvent event) {
		Log.e("dev", "RechargePayEvent");
		payWayType = event.getRechargePayWayType();

		if (event.getSourse() == sourceId) {
			if ("支付宝支付".equals(payWayType)) {// 支付宝支付
				payType = 1;
				submitRechargeOrder();
			} else if ("微信支付".equals(payWayType)) {// 微信支付
				payType = 2;
				if (isWeixinPaySupported()) {
					submitRechargeOrder();
				} else {
					Toast.makeText(getActivity(), R.string.weixin_prompt,
							Toast.LENGTH_SHORT).show();
				}
			} else if ("储值卡支付".equals(payWayType)) {// 储值卡支付
				payType = 3;
				payWithStoredValue();
			}
		}
	}

	/**
	 * 加载用户的会员卡信息
	 */
	private void loadCards() {
		// Each request is handed this fragment, and its reply is handled by the matching branch of
		// onDataLoaded, which also hides this progress dialog.
		showProgressDialog();
		WebServiceUtil util = WebServiceUtil.getInstance();
		util.setRequest(new LoadCardsRequest(this));
		util.execute((Void) null);
	}

	/**
	 * 加载面额
	 */
	private void loadFaceValues() {
		showProgressDialog();
		WebServiceUtil util = WebServiceUtil.getInstance();
		util.setRequest(new GetRechageFaceValuesRequest(this, phone));
		util.execute((Void) null);
	}

	/**
	 * 提交充值订单
	 */
	private void submitRechargeOrder() {
		orderSubject = "示例服务-话费充值";
		orderBody = "手机话费充值";
		showProgressDialog();
		WebServiceUtil util = WebServiceUtil.getInstance();
		// The card id and number come from the static CardEvent fields set when the cards loaded,
		// not from the card field.
		util.setRequest(new SetRechageOrderRequest(this, accountType, payType,
				CardEvent.cardId, CardEvent.mcNo, selectedFaceValue, phone,
				orderSubject, orderBody, cardPayCode));
		util.execute((Void) null);
	}

	/**
	 * 微信客户端是否支持支付
	 */
	private boolean isWeixinPaySupported() {
		// True when the client's reported supported API value is at least this threshold.
		return wxApi.getWXAppSupportAPI() >= 0x22000001;
	}

	/**
	 * 选择储值卡支付
	 */
	private void payWithStoredValue() {
		// 当有多张会员卡时，选择卡确认支付
		if (cards.size() <= 1) {
			if (card.getIsMoneyCard() == 1) {
				PodHotelCardPayActivity_.createIntentBuilder(this)
						.cardId(CardEvent.cardId).cardNo(CardEvent.mcNo)
						.cardTypeName(CardEvent.cardTypeName).cardTypeId(CardEvent.cardTypeId)
						.payMoney(selectedInPrice).source(1).start();
			}
		} else {
			MyMemberCardListActivity_.intentBuilder(this).cardNo(CardEvent.mcNo)
					.start();
			transitionForward();
		}
	}

	private void showSuccessDialog() {
		// Reuses the dialog while it is still attached, so repeated taps do not stack dialogs.
		if (successDialog == null || !successDialog.isAdded()) {
			successDialog = CardRechargeSuccessPayDialogFragment_.builder()
					.price(selectedInPrice).source(sourceId).invoice(true).isMoneyCard(CardEvent.isMoneyCard == 1).build();
			successDialog.show(getActivity().getSupportFragmentManager(),
					"CardRechargeSuccessPayDialogFragment");
		}

		// Posted whether or not a new dialog was built, carrying the currently selected in price.
		EventBus.getDefault().post(new UpdatePayPriceEvent(selectedInPrice));
	}
}
