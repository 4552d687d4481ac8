/*
 * Shows two recharge tabs in one container and starts a payment when a MobileRechargeEvent
 * arrives. The activity is registered with the default EventBus from onCreate until onDestroy.
 * initViews adds both fragments once, and after that the two check methods only switch which
 * fragment is shown, so neither fragment is rebuilt when the tab changes.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.lorlezo.android.R;
import com.lorlezo.android.alipay.AliPayHelper;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.fragment.CardRechargeFragment_;
import com.lorlezo.android.fragment.MobileRechargeFragment_;
import com.lorlezo.android.otto.MobileRechargeEvent;

import de.greenrobot.event.EventBus;

/**
 * 充值中心: 会员卡充值、手机充值两个页签; 手机充值下单后 (MobileRechargeEvent) 用支付宝或微信支付
 */
public class VoucherCenterActivity extends AliPayHelper {

	HeadView headView;
	RadioButton cardRechargeCheck;
	RadioButton mobileRechargeCheck;

	private Fragment cardFragment, mobileFragment;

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

	/** 手机充值单: 1 为支付宝订单串, 2 为微信预支付号 */
	public void onEventMainThread(MobileRechargeEvent event) {
		// Any source other than 1, not only 2, goes to startWxPay.
		if (event.getSource() == 1) {
			startAliPay(event.getUrl());
		} else {
			startWxPay(event.getUrl());
		}
	}

	void initViews() {
		headView.setTitle("充值中心");
		cardFragment = CardRechargeFragment_.builder().build();
		mobileFragment = MobileRechargeFragment_.builder().build();
		// Both fragments go into the same fragmentLayout in a single transaction.
		// cardRechargeCheck then hides the mobile fragment, so the card tab shows first.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragmentLayout, cardFragment)
				.add(R.id.fragmentLayout, mobileFragment)
				.commit();
		cardRechargeCheck();
	}

	void cardRechargeCheck() {
		cardRechargeCheck.setChecked(true);
		getSupportFragmentManager().beginTransaction().show(cardFragment).hide(mobileFragment).commit();
	}

	void mobileRechargeCheck() {
		mobileRechargeCheck.setChecked(true);
		getSupportFragmentManager().beginTransaction().show(mobileFragment).hide(cardFragment).commit();
	}

}
