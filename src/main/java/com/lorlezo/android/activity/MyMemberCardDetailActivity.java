/*
 * Shows one member card from the cardsBean extra and offers upgrades to other card types. Upgrade
 * options come from GetCardUpdateMessageRequest. A chosen option arrives as an event: either a
 * paid upgrade (mode 1), which opens the shared pay dialog and waits for a pay event before
 * sending SetCardUpdateRequest, or an integral upgrade (mode 4), which sends it at once. Replies
 * come through onDataLoaded: a mode 1 order number goes on to the superclass for payment, and a
 * finished upgrade posts CardUpdateSuccessEvent and closes the screen.
 */
package com.lorlezo.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.CardDetailListAdapter;
import com.lorlezo.android.alipay.AliPayHelper;
import com.lorlezo.android.beans.ByCardOrderBean;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.beans.UpdateCardBean;
import com.lorlezo.android.fragment.CardRechargeSuccessPayDialogFragment;
import com.lorlezo.android.fragment.CardRechargeSuccessPayDialogFragment_;
import com.lorlezo.android.otto.CardUpdateIntegralEvent;
import com.lorlezo.android.otto.CardUpdateMoneyEvent;
import com.lorlezo.android.otto.CardUpdateSuccessEvent;
import com.lorlezo.android.otto.DefrayCompleteEvent;
import com.lorlezo.android.otto.RechargePayEvent;
import com.lorlezo.android.otto.UpdatePayPriceEvent;
import com.lorlezo.android.parsers.CardUpdateJudgeParser;
import com.lorlezo.android.parsers.SetCardUpdateParser;
import com.lorlezo.android.request.GetCardUpdateMessageRequest;
import com.lorlezo.android.request.SetCardUpdateRequest;
import com.lorlezo.android.tools.LayoutParamsTool;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity(R.layout.my_member_card_detial_layout)
public class MyMemberCardDetailActivity extends AliPayHelper {
	@ViewById
	HeadView headView;
	@ViewById
	ImageView cardTypeImage;
	@ViewById
	TextView cardTypeNameView, priceShortView, cardNoView, cardPriceNameView,
			cardDescView;
	@ViewById
	ListView updateListView;
	@ViewById
	LinearLayout emptyLayout;
	@Extra
	CardsBean cardsBean;
	CardDetailListAdapter adapter;

	/**
	 * Source tag 4 for the shared pay dialog; pay and completion events are acted on only when
	 * they carry this tag.
	 */
	private int paySource = 4;
	private CardRechargeSuccessPayDialogFragment payDialog;
	private String mcNo;
	private String cardTypeId;
	/**
	 * Target type, level and mode of the pending paid upgrade, stored when the money event arrives
	 * and read when the pay event comes; the integral path passes its values directly and leaves
	 * type and level unchanged.
	 */
	private int toCardType;
	private int toCardLevel;
	private int updateMode;

	public void onEventMainThread(CardUpdateMoneyEvent event) {
		toCardType = event.getToCardType();
		toCardLevel = event.getToCardLeval();
		String money = event.getMoney();
		updateMode = 1;
		showRechargeDialog(money);
	}

	/**
	 * Sends the upgrade at once with no payment step; mode 4 makes the reply close the screen.
	 */
	public void onEventMainThread(CardUpdateIntegralEvent event) {
		int toCardType = event.getToCardType();
		int toCardLeval = event.getToCardLeval();
		updateMode = 4;
		requestSetCardUpdate(toCardType, toCardLeval, updateMode);
	}

	public void onEventMainThread(RechargePayEvent event) {
		Log.e("paul", "RechargePayEvent");
		// Only the Alipay choice sends the upgrade request; other methods are ignored here.
		if (event.getSourse() == paySource) {
			String payWayType = event.getRechargePayWayType();
			if ("支付宝支付".equals(payWayType)) {
				requestSetCardUpdate(toCardType, toCardLevel, updateMode);
			}
		}
	}

	public void onEventMainThread(DefrayCompleteEvent event) {
		int source = event.getSource();
		if (source == paySource) {
			showConfirmDialog();
		}
	}

	/**
	 * The reply arrives as CardUpdateJudgeParser with the upgrade options.
	 */
	private void requestUpdateMessage() {
		showProgressDialog();
		WebServiceUtil webService = WebServiceUtil.getInstance();
		webService.setRequest(new GetCardUpdateMessageRequest(this, mcNo,
				cardTypeId));
		webService.execute((Void) null);
	}

	private void requestSetCardUpdate(int toCardType, int toCardLevel,
			int updateMode) {
		showProgressDialog();
		WebServiceUtil webService = WebServiceUtil.getInstance();
		webService.setRequest(new SetCardUpdateRequest(this, mcNo, cardTypeId,
				toCardType, toCardLevel, updateMode));
		webService.execute((Void) null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MembershipCardDetailPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MembershipCardDetailPage");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable e) {
		}
	}

	@AfterViews
	void initView() {
		// mcNo and cardTypeId are copied first because requestUpdateMessage, called below, sends
		// them.
		mcNo = cardsBean.getMC_NO();
		cardTypeId = cardsBean.getCardTypeID();
		headView.showTel();
		headView.setTitle(cardsBean.getCardPriceName());
		cardDescView.setText(cardsBean.getCardDesc());
		cardTypeNameView.setText(cardsBean.getCardTypeName());
		priceShortView.setText(cardsBean.getPriceShort());
		cardNoView.setText("" + cardsBean.getMC_NO());
		cardPriceNameView.setText(cardsBean.getCardPriceName());
		priceShortView.requestFocus();
		priceShortView.setFocusableInTouchMode(true);
		priceShortView.setFocusable(true);
		updateListView.setAdapter(adapter);
		requestUpdateMessage();
		setCardTypeImage();
	}

	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		dismissProgressDialog();
		if (data instanceof CardUpdateJudgeParser) {
			List<UpdateCardBean> cardList = ((CardUpdateJudgeParser) data)
					.getCardBeanList();
			// A non-empty list fills the adapter along with the current type id and then sets the
			// list height through LayoutParamsTool; an empty one toggles both views the other way.
			if (cardList.size() > 0) {
				ViewVisibilityUtil.setGone(updateListView, false);
				ViewVisibilityUtil.setGone(emptyLayout, false);
				adapter.setData(cardList, cardTypeId);
				LayoutParamsTool.setListViewHeight(updateListView);
			} else {
				ViewVisibilityUtil.setGone(updateListView, true);
				ViewVisibilityUtil.setGone(emptyLayout, true);
			}
		} else if (data instanceof SetCardUpdateParser) {
			ByCardOrderBean bean = ((SetCardUpdateParser) data).getBean();
			String oderNo = bean.getData();
			// For mode 1 the order number is passed back in as a String, which only reaches
			// super.onDataLoaded; for mode 4 the upgrade is done and the screen closes. On failure
			// the server reason is shown and the screen stays.
			if (bean.isSuccess()) {
				if (updateMode == 1) {
					onDataLoaded(oderNo);
				} else if (updateMode == 4) {
					ToastUtil.show(this, bean.getReason());
					EventBus.getDefault().post(new CardUpdateSuccessEvent());
					finish();
					transitionBack();
				}
			} else {
				ToastUtil.show(this, bean.getReason());
			}
		}
	}

	@Override
	protected void onPaySuccess() {
		super.onPaySuccess();
		showConfirmDialog();
	}

	private void setCardTypeImage() {
		// A switch on a null String throws, so cardTypeID must be set. "800" reuses the 600 image,
		// and unknown ids keep the layout's image.
		switch (cardsBean.getCardTypeID()) {
		case "100":
			cardTypeImage.setImageResource(R.drawable.card_type_100);
			break;
		case "200":
			cardTypeImage.setImageResource(R.drawable.card_type_200);
			break;
		case "300":
			cardTypeImage.setImageResource(R.drawable.card_type_300);
			break;
		case "400":
			cardTypeImage.setImageResource(R.drawable.card_type_400);
			break;
		case "500":
			cardTypeImage.setImageResource(R.drawable.card_type_500);
			break;
		case "600":
			cardTypeImage.setImageResource(R.drawable.card_type_600);
			break;
		case "800":
			cardTypeImage.setImageResource(R.drawable.card_type_600);
			break;
		default:
			break;
		}

	}

	private void showRechargeDialog(String money) {
		// Reuses an added dialog instead of stacking a second; the price event is posted in both
		// cases so the open dialog shows this amount.
		if (payDialog == null || !payDialog.isAdded()) {
			payDialog = CardRechargeSuccessPayDialogFragment_.builder()
					.price(money).source(paySource).invoice(true).build();
			payDialog.show(getSupportFragmentManager(),
					"CardRechargeSuccessPayDialogFragment");
		}
		EventBus.getDefault().post(new UpdatePayPriceEvent(money));
	}

	private void showConfirmDialog() {
		// Its button posts CardUpdateSuccessEvent, as the mode 4 path does, then closes this
		// screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
		builder.setMessage("");
		builder.setPositiveButton("",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						EventBus.getDefault().post(new CardUpdateSuccessEvent());
						finish();
						transitionBack();
					}
				});
		builder.show();
	}
}
