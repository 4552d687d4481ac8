/*
 * Lists the user's membership cards fetched through WebServiceUtil and switches between the list
 * and an empty view. A tap either opens the card's detail screen or, when cardNo was set, posts
 * the chosen card as an UpdateCardEvent and closes. The activity registers with EventBus in
 * setupViews and reloads the cards whenever a card update, recharge or add-fen success event
 * arrives. cards always holds the latest loaded list and is what openAddFen forwards.
 */
package com.lorlezo.android.activity;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.adapter.MyCardListAdapter;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.otto.AddFenSuccessEvent;
import com.lorlezo.android.otto.CardReChargSuccessEvent;
import com.lorlezo.android.otto.CardUpdateSuccessEvent;
import com.lorlezo.android.otto.UpdateCardEvent;
import com.lorlezo.android.parsers.CardsParser;
import com.lorlezo.android.request.LoadCardsRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MyMemberCardListActivity extends PodinnActivity {

	ListView listView;

	HeadView headView;

	View emptyView;

	MyCardListAdapter adapter;

	String cardNo;
	
	private ArrayList<CardsBean> cards = new ArrayList<CardsBean>();

	/**
	 * loadCards can come before setAdapter because results arrive later through onDataLoaded.
	 * EventBus registration happens only here, so the activity receives reload events only after
	 * its views are set up.
	 */
	void setupViews() {
		headView.setTitle("我的会员卡");
		headView.showTel();

		loadCards();
		listView.setAdapter(adapter);
		if (cardNo != null) {
			adapter.setCardNo(cardNo);
		}
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		if (data instanceof CardsParser) {
			dismissProgressDialog();
			// The field is replaced, not merged, so openAddFen always sees the latest loaded list.
			cards = ((CardsParser) data).getCards();
			// without cards only the empty view is shown
			if(cards.size()==0)
			{
				ViewVisibilityUtil.setGone(listView, true);
				ViewVisibilityUtil.setGone(emptyView, false);
			}else{
				ViewVisibilityUtil.setGone(listView, false);
				ViewVisibilityUtil.setGone(emptyView, true);
				adapter.setItems(cards);
			}
			if(cards.size()>1)
			{
			    headView.hideAddFen();
			}
		}
	}

	/**
	 * Behavior depends on cardNo, which the subclass fills from the intent. The fields copied out
	 * feed only the UpdateCardEvent.
	 */
	void openCard(CardsBean cardsBean) {

		String cardId = cardsBean.getCardId();
		String MC_NO = cardsBean.getMC_NO();
		String cardTypeID = cardsBean.getCardTypeID();
		String cardTypeName = cardsBean.getCardTypeName();
		String priceId = cardsBean.getCardPriceCode();

		String priceName = cardsBean.getMoney();
		int isMoneyCard = cardsBean.getIsMoneyCard();
		// opened for choosing a card: report the choice instead of showing details
		if (cardNo != null) {

			EventBus.getDefault().post(
					new UpdateCardEvent(cardId, MC_NO, cardTypeName,
							cardTypeID, priceId, priceName, isMoneyCard));
			transitionForward();
			finish();
		} else {
			MyMemberCardDetailActivity_.intentBuilder(this)
					.setCardsBean(cardsBean).start();
			transitionForward();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyMembershipCardPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyMembershipCardPage");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {		
			// Any failure from unregistering is ignored so that teardown continues.
			EventBus.getDefault().unregister(this);
		} catch (Throwable throwable) {
		}
	}	
	
	/**
	 * With EventBus's onEventMainThread naming, these three handlers run on the main thread, so
	 * each can start a reload and show the dialog directly.
	 */
	public void onEventMainThread(CardUpdateSuccessEvent event) {
		Log.e("tester", "CardUpdateSuccessEvent");
		loadCards();
	}
	public void onEventMainThread(CardReChargSuccessEvent event) {
		Log.e("tester", "CardReChargSuccessEvent");
		loadCards();		
	}
	public void onEventMainThread(AddFenSuccessEvent event) {
		Log.e("tester", "AddFenSuccessEvent");
		loadCards();
	}
	
	
    private void loadCards() {
        // The progress dialog is dismissed in onDataLoaded when the CardsParser result arrives.
        // The shared WebServiceUtil instance gets a new request on every call.
        showProgressDialog();
        WebServiceUtil instance = WebServiceUtil.getInstance();
        instance.setRequest(new LoadCardsRequest(this));
        instance.execute((Void) null);
    }

    void openAddFen() {
        // Passes the current cards list, which is still the empty initial list if no load has
        // completed yet.
        AddFenActivity_.intent(this).cards(cards).start();
        transitionForward();
    }
}
