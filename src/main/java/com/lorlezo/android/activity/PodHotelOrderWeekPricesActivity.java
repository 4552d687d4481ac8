/*
 * Lists the weekday member prices of one card type and tracks the page with Umeng.
 */
package com.lorlezo.android.activity;

import android.widget.ListView;

import com.lorlezo.android.adapter.WeekPricesListAdapter;
import com.lorlezo.android.beans.WeekInfo;
import com.lorlezo.android.views.HeadView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PodHotelOrderWeekPricesActivity extends PodinnActivity {

	HeadView headView;

	ListView priceList;

	String cardName;

	ArrayList<WeekInfo> weekInfos;

	WeekPricesListAdapter priceAdapter;

	/**
	 * Needs headView, priceList, priceAdapter, cardName and weekInfos set beforehand; the subclass
	 * sets them all before calling this.
	 */
	void showPrices() {
		headView.setTitle(cardName + "会员价");
		priceList.setAdapter(priceAdapter);
		priceAdapter.setWeeks(weekInfos);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShowMemberPrice");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShowMemberPrice");
	}
}
