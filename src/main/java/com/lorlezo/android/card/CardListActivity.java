/*
 * Shows the member's card list and lets the user pick a card. On start it lists the card cached in
 * MyMember.memberBean and requests a fresh copy from the server. A successful reply replaces the
 * cached member and card and posts ShowListEvent, which this screen handles by refreshing the
 * adapter. With a pmsCardNo extra, a tap returns the chosen card; without it, a tap opens the
 * card's detail screen.
 */
package com.lorlezo.android.card;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hb.views.Toaster;
import com.lorlezo.android.R;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.foundation.ShowListEvent;
import com.lorlezo.android.member.MemberBean;
import com.lorlezo.android.myInfo.UpdateMemberEvent;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_choose_card)
public class CardListActivity extends PodinnActivity {

	private Activity activity = this;
	@ViewById
	HeadView headView;
	@ViewById
	ListView cardList;
	@Bean
	CardListAdapter cardListAdapter;
	/**
	 * When present, the list is in selection mode: the adapter marks the card with this number,
	 * and a tap posts the chosen card and closes the screen instead of opening details.
	 */
	@Extra
	String pmsCardNo;
	@ViewById
	View noDataCue;
	
	/**
	 * Received after a recharge is confirmed, so the balances shown here are reloaded from the
	 * server.
	 */
	public void onEventMainThread(CardReChargeSuccessEvent e){
		Log.e("trace", "CardUpdateSuccessEvent");
		requestCards();
	}
	
	public void onEventMainThread(ShowListEvent e){
		Log.e("trace", "CardListUpdateEvent");
		// The member holds a single card DTO, so the list is rebuilt as a one-element list; a null
		// DTO leaves the current list as it is.
		CardListBean dataList = MyMember.memberBean.getCardListDto();
		if (dataList != null) {
			ArrayList<CardListBean> list = new ArrayList<CardListBean>();
			list.add(dataList);
			cardListAdapter.updateCardsListBeans(list);				
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pairs with the unregister in onDestroy; without it neither onEventMainThread handler
		// above would run.
		EventBus.getDefault().register(this);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Click
	void back() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		EventBus.getDefault().post(new UpdateMemberEvent());
		finish();
		pullOutAnimation();
	}

	@AfterViews
	void initMyCardListActivity() {

		headView.setTitle("我的会员卡");
		cardList.setAdapter(cardListAdapter);

		requestCards();
		if (pmsCardNo != null) {
			cardListAdapter.setPmsCardNo(pmsCardNo);
		}
		ArrayList<CardListBean> list = new ArrayList<CardListBean>();
		// Shows the cached card at once while requestCards is pending; the reply later replaces it
		// through ShowListEvent.
		list.add(MyMember.memberBean.getCardListDto());
		cardListAdapter.updateCardsListBeans(list);
	}

	@ItemClick
	void cardListItemClicked(CardListBean cardsBean) {
		if (pmsCardNo != null) {
			EventBus.getDefault().post(new UpdateCardEvent(cardsBean));
			
			// Also stores the choice globally, so code that reads MyMember.cardBean sees the
			// selected card.
			MyMember.cardBean=cardsBean;
			
			pushInAnimation();
			finish();
		} else {
			CardDetailActivity_.intent(this).cardsBean(cardsBean).start();
			pushInAnimation();
		}
	}
	
	private void requestCards() {
		showLoadingDialog();
		String method = MethodName.MEMBERCARD;

		StringBuilder sb = new StringBuilder();
		sb.append(method);
		sb.append("mobile=");
		sb.append(MyMember.memberBean.getMobile());

		HttpsPostThread postThread = HttpsPostThread.getInstance();
		postThread.run(sb.toString());
		postThread.setNetCallBack(new NetCallBack() {

			@Override
			public void success(String data) {
				dismissLoadingDialog();
				MemberBean memberBean = new Gson().fromJson(data, MemberBean.class);
				
				// Overwrites the shared member and current card with the server copy before
				// announcing the update.
				MyMember.memberBean=memberBean;
				MyMember.cardBean=memberBean.getCardListDto();
				
				EventBus.getDefault().post(new ShowListEvent());
			}

			@Override
			public void fail(int errorNum, String failReason) {
				dismissLoadingDialog();
				Toaster.showShort(activity, failReason);
			}
		});
	}
}
