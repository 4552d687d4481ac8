/*
 * Shows the cash-back screen for the selected member card, with two tabs: a history list and a
 * list of withdrawal applications. The card's number, type id and name live in static CardEvent
 * fields shared with other screens. initView reads them, and onEventMainThread overwrites them
 * when an UpdateCardEvent is posted. Each tab switch or card change sends a request through the
 * WebServiceUtil singleton. onDataLoaded tells the two responses apart by parser type, fills the
 * matching adapter and swaps between the list and the empty-state view. The view fields and both
 * adapters must be assigned before initView runs.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyCashApplicationListAdapter;
import com.lorlezo.android.adapter.MyCashHistoryListAdapter;
import com.lorlezo.android.beans.MyCashApplicationFullBean;
import com.lorlezo.android.beans.MyCashHistoryBean;
import com.lorlezo.android.constants.CardEvent;
import com.lorlezo.android.otto.UpdateCardEvent;
import com.lorlezo.android.parsers.MyCashApplicationListParser;
import com.lorlezo.android.parsers.MyCashHistoryListParser;
import com.lorlezo.android.request.MyCashApplicationListRequest;
import com.lorlezo.android.request.MyCashHistoryListRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyCashListActivity extends PodinnActivity {
	ListView cashList;
	TextView cardNameText;
	TextView totalFenText;
	TextView cardIdText;
	RadioButton historyCheckBox;
	HeadView headView;
	TextView frozenFenText;
	NoDataView noDataView;
	RadioGroup radioGroup;
	RadioButton applicationCheckBox;

	/**
	 * cashList shows either this adapter or applicationAdapter, depending on which radio button is
	 * checked.
	 */
	MyCashHistoryListAdapter historyAdapter;

	MyCashApplicationListAdapter applicationAdapter;

	/**
	 * Balance from the last history response, shown in totalFenText and passed on to the
	 * application screen; it stays null until a history response arrives.
	 */
	private String remainCash;
	/**
	 * Sent unchanged with each application-list request, so that request always asks for page "1".
	 */
	private String pageIndex = "1";

	private ArrayList<MyCashHistoryBean> cashHistoryBeans = new ArrayList<MyCashHistoryBean>();
	private MyCashApplicationFullBean applicationFullBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lets onEventMainThread receive UpdateCardEvent; onDestroy undoes it.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyCashBackPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyCashBackPage");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any failure while unregistering is swallowed so that teardown still completes.
		try {
			EventBus.getDefault().unregister(this);// 注销使用
		} catch (Throwable e) {
		}
	}

	/**
	 * Stores the newly chosen card's number, type id and name in the shared CardEvent fields,
	 * refreshes both labels, then reloads only the tab that is currently checked.
	 */
	public void onEventMainThread(UpdateCardEvent updateCardEvent) {
		Log.e("dana", "UpdateCardEvent");
		CardEvent.i_CPBindNo = updateCardEvent.getCardNo();
		CardEvent.i_CPTypeID = updateCardEvent.getCardTypeID();
		CardEvent.s_CPTypeName = updateCardEvent.getCardTypeName();
		cardNameText.setText(CardEvent.s_CPTypeName);
		cardIdText.setText("卡号：" + CardEvent.i_CPBindNo);
		if (historyCheckBox.isChecked()) {
			requestCashHistory();
		} else {
			requestApplicationList();
		}
	}

	void initView() {
		headView.setTitle("我的返现金");
		headView.hideCash();
		cardNameText.setText(CardEvent.s_CPTypeName);
		cardIdText.setText("卡号：" + CardEvent.i_CPBindNo);
		// History is the default tab, so its request is sent and its adapter attached at start.
		requestCashHistory();
		cashList.setAdapter(historyAdapter);
		// The button is checked before the listener below is attached, so this call cannot fire
		// onCheckedChanged and send a second history request.
		historyCheckBox.setChecked(true);

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Every tab switch sends a fresh request instead of reusing earlier results.
				if (checkedId == historyCheckBox.getId()) {
					requestCashHistory();
					cashList.setAdapter(historyAdapter);
				} else if (checkedId == applicationCheckBox.getId()) {
					requestApplicationList();
					cashList.setAdapter(applicationAdapter);
				}
			}
		});
	}

	/**
	 * remainCash is whatever the last history response gave, or null if none has arrived yet.
	 */
	void openCashApplication() {
		trackEvent("EventId_PresentApplication");
		CashApplicationActivity_.intentFor(this).cardNo(CardEvent.i_CPBindNo).cardType(CardEvent.i_CPTypeID)
				.cardName(CardEvent.s_CPTypeName).remainCash(remainCash).start();
		this.transitionForward();
	}

	/**
	 * Shows the progress dialog, which onDataLoaded dismisses, then requests the history for the
	 * card held in CardEvent.
	 */
	private void requestCashHistory() {
		showProgressDialog();
		WebServiceUtil wsUtil = WebServiceUtil.getInstance();
		MyCashHistoryListRequest mRequest = new MyCashHistoryListRequest(MyCashListActivity.this,
				CardEvent.i_CPBindNo, CardEvent.i_CPTypeID);
		wsUtil.setRequest(mRequest);
		wsUtil.execute((Void) null);
	}

	private void requestApplicationList() {
		showProgressDialog();
		WebServiceUtil wsUtil = WebServiceUtil.getInstance();
		MyCashApplicationListRequest mRequest = new MyCashApplicationListRequest(MyCashListActivity.this, pageIndex);
		wsUtil.setRequest(mRequest);
		wsUtil.execute((Void) null);
	}

	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		dismissProgressDialog();
		if (data instanceof MyCashHistoryListParser) {
			MyCashHistoryListParser parser = (MyCashHistoryListParser) data;
			cashHistoryBeans = parser.getCashHistoryBeans();
			// The balance label is updated even when the history list comes back empty.
			remainCash = parser.getRemainCash();
			totalFenText.setText(remainCash);
			if (!cashHistoryBeans.isEmpty()) {
				com.common.view.util.ViewVisibilityUtil.setGone(cashList, false);
				com.common.view.util.ViewVisibilityUtil.setGone(noDataView, true);
				historyAdapter.setItems(cashHistoryBeans);
			} else {
				com.common.view.util.ViewVisibilityUtil.setGone(cashList, true);
				com.common.view.util.ViewVisibilityUtil.setGone(noDataView, false);
				noDataView.setNoDataText("您没有返现金历史详情哦～！");
				noDataView.setNoDataImage(R.drawable.icon_embarrassed);
			}
		} else if (data instanceof MyCashApplicationListParser) {
			MyCashApplicationListParser parser = (MyCashApplicationListParser) data;
			applicationFullBean = parser.getMyCashApplicationBeans();
			if (!applicationFullBean.getDatas().isEmpty()) {
				com.common.view.util.ViewVisibilityUtil.setGone(cashList, false);
				com.common.view.util.ViewVisibilityUtil.setGone(noDataView, true);
				applicationAdapter.setItems(applicationFullBean.getDatas());
			} else {
				com.common.view.util.ViewVisibilityUtil.setGone(cashList, true);
				com.common.view.util.ViewVisibilityUtil.setGone(noDataView, false);
				noDataView.setNoDataText("您没有提现申请记录哦～！");
				noDataView.setNoDataImage(R.drawable.icon_embarrassed);
			}
		}

	}

	/**
	 * Passes the current CardEvent card number to the member card list screen.
	 */
	void openMemberCardList() {
		MyMemberCardListActivity_.intentBuilder(this).cardNo(CardEvent.i_CPBindNo).start();
		this.transitionForward();
	}
}
