/*
 * Recharge screen for a member card: it shows preset top-up amounts in a grid, lets the user pick
 * a card and an amount, and then opens the recharge terms popup. setupViews fills six local
 * amounts with the grid and submit button disabled and asks the server for recharge types. An
 * UpdateCardEvent records the chosen card, swaps the chooser for the card details and enables the
 * grid and the button. onDataLoaded may replace the amount list with the server's type-1 list,
 * which the grid shows the next time a card event refreshes the adapter.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.MyMemberCardListActivity_;
import com.lorlezo.android.adapter.CardRechargeGridAdapter;
import com.lorlezo.android.beans.AllRechageTypeBean;
import com.lorlezo.android.beans.VoucherCardBean;
import com.lorlezo.android.constants.CardEvent;
import com.lorlezo.android.custom.RechargeTermsPopWindow;
import com.lorlezo.android.otto.UpdateCardEvent;
import com.lorlezo.android.parsers.GetAllRechageTypeParser;
import com.lorlezo.android.request.GetAllRechageTypeRequest;
import com.lorlezo.android.tools.LayoutParamsTool;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CardRechargeFragment extends BaseFragment {

	LinearLayout rechargeLayout;

	RelativeLayout chooseLayout;

	LinearLayout cardLayout;

	TextView cardTypeNameView;

	TextView cardNoView;

	TextView moneyView;

	GridView amountGrid;

	Button submitButton;

	CardRechargeGridAdapter amountAdapter;

	/**
	 * Kept across view recreations so the selected card and amount stay on screen.
	 */
	private View rootView;

	private String cardId;
	private String cardNo;
	private String cardTypeName;
	private String cardTypeId;
	private String selectedMoney;
	/**
	 * Set from the card event; the recharge popup opens only when it equals 1.
	 */
	private int isMoneyCard;

	private List<VoucherCardBean> amounts = new ArrayList<VoucherCardBean>();
	/**
	 * Parallel arrays read by index in fillAmounts; both hold six entries, which matches its loop
	 * bound.
	 */
	int amountValues[] =new int[]{100, 200, 300, 400, 500,1000};
	String amountLabels[] = new String[]{"100", "200", "300", "400", "500",
	"1000"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_card_recharge, null);
		}

		// The cached view may still be attached to the previous container and must be detached
		// before it is returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);// 防止多次加载
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyWalletPage");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyWalletPage");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Stores the chosen card's fields, shows the card details in place of the chooser, and enables
	 * the submit button and the amount grid.
	 */
	public void onEventMainThread(UpdateCardEvent updateCardEvent) {
		Log.e("morgan","UpdateCardEvent");
		
		cardId = updateCardEvent.getCardId();
		cardNo = updateCardEvent.getCardNo();
		cardTypeName = updateCardEvent.getCardTypeName(); 
		cardTypeId = updateCardEvent.getCardTypeID(); 
		isMoneyCard = updateCardEvent.getIsMoneyCard();

		ViewVisibilityUtil.setGone(cardLayout, false);
		ViewVisibilityUtil.setGone(chooseLayout, true);
		cardTypeNameView.setText(cardTypeName);
		cardNoView.setText(cardNo);
		moneyView.setText(updateCardEvent.getMoney());

		submitButton.setBackgroundResource(R.drawable.bg_orange_corner_5);
		submitButton.setEnabled(true);

		amountGrid.setEnabled(true);
		// Passes whatever amounts currently refers to, which may be the server list by now. The
		// flag is 1 here, while fillAmounts passes 0 with the grid disabled.
		amountAdapter.setData(amounts, 1);
		LayoutParamsTool
				.setGridViewHeight(amountGrid, 3);
	}

	private void requestRechargeTypes() {
		showProgressDialog();
		WebServiceUtil util = WebServiceUtil.getInstance();
		util.setRequest(new GetAllRechageTypeRequest(this));
		util.execute((Void) null);
	}

	/**
	 * fillAmounts runs first so the grid shows the local amounts while the server request is
	 * pending.
	 */
	void setupViews() {
		fillAmounts();
		requestRechargeTypes();
		
		ViewVisibilityUtil.setGone(cardLayout, true);
		ViewVisibilityUtil.setGone(chooseLayout, false);

		amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				VoucherCardBean bean = (VoucherCardBean) parent.getAdapter()
						.getItem(position);
				// Remembers the clicked item's money value and marks that position as selected in
				// the adapter.
				selectedMoney = bean.getMoney();
				amountAdapter.setSelection(position);
				amountAdapter.notifyDataSetChanged();
			}
		});

	}

	/**
	 * Appends to amounts rather than replacing it, so each call adds six more beans.
	 */
	private void fillAmounts() {
		for (int i=0;i<6;i++) {
			VoucherCardBean bean = new VoucherCardBean();
			bean.setMoney(amountValues[i]);
			bean.setTitle("售" + amountLabels[i]);
			amounts.add(bean);
		}
		selectedMoney = null;

		submitButton.setBackgroundResource(R.drawable.bg_atrous_corner_5);
		submitButton.setEnabled(false);
		amountGrid.setEnabled(false);
		amountGrid.setAdapter(amountAdapter);
		// Starts with nothing selected, and selectedMoney is reset to match.
		amountAdapter.setSelection(-1);
		amountAdapter.setData(amounts, 0);
		LayoutParamsTool
				.setGridViewHeight(amountGrid, 3);
	}

	@Override
	public void onDataLoaded(Object result) {
		super.onDataLoaded(result);
		// Hides the dialog for any result, including types this method does not handle.
		hideProgressDialog();
		if (result instanceof GetAllRechageTypeParser) {
			GetAllRechageTypeParser parser = (GetAllRechageTypeParser) result;
			List<AllRechageTypeBean> list = parser.getTypeList();

			if (list.size() > 0) {
				// The loop does not stop at a match, so the last bean with recharge type 1 wins.
				for (AllRechageTypeBean bean : list) {
					if(bean.getRechageType() ==1){
						// Only the field is replaced; the adapter shows the new list after the
						// next UpdateCardEvent calls setData.
						amounts = bean.getList();
					}
				}
			} else {
				// 获取充值类型失败
				if (!parser.isSuccess()) {
					// The toast appears only when the list is empty and the parser reports
					// failure.
					ToastUtil.show(getActivity(), parser.getReason());
				}
			}
		}
	}

	void openMemberCards() {
		// Opens the card list with CardEvent.RECHARGE in place of a card number.
		MyMemberCardListActivity_.intentBuilder(this).cardNo(CardEvent.RECHARGE).start();
		transitionForward();
	}

	void openCardList() {
		// cardNo is null until a card event has arrived.
		MyMemberCardListActivity_.intentBuilder(this).cardNo(cardNo).start();
		transitionForward();
	}

	void onRechargeClick() {
		trackEvent("EventId_Recharge");
		// The branches are checked in order; for example, a card with isMoneyCard 0 and an amount
		// of 100 selected falls through to the toast asking the user to choose a card.
		if (isMoneyCard == 1 && cardNo != null && selectedMoney != null) {
			new RechargeTermsPopWindow(getActivity(), cardNo, cardId,
					cardTypeId, cardTypeName, selectedMoney);// 弹出阅读充值条款框
		}else if(selectedMoney==null){
			ToastUtil.show(getActivity(), "请选择充值金额");
		}else{
			ToastUtil.show(getActivity(), "请选择充值的会员卡");
		}
	}
}
