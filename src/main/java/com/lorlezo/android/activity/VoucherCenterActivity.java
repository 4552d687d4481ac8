package com.lorlezo.android.activity;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.fragment.CardRechargeFragment_;
import com.lorlezo.android.fragment.MobileRechargeFragment_;

/**
 * 充值中心: 会员卡充值、手机充值两个页签
 */
public class VoucherCenterActivity extends PodinnActivity {

	HeadView headView;
	RadioButton cardRechargeCheck;
	RadioButton mobileRechargeCheck;

	private Fragment cardFragment, mobileFragment;

	void initViews() {
		headView.setTitle("充值中心");
		cardFragment = CardRechargeFragment_.builder().build();
		mobileFragment = MobileRechargeFragment_.builder().build();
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
