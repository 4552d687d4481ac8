/*
 * A row for a MyvouchBean. bind shows the money text and hides the privilege view, picks a coupon
 * background by amount, and shows the validity range and type. It also toggles the checked image
 * by PV_REMARK.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.MyvouchBean;

public class MyVoucherListItemView extends LinearLayout {
	View privilegeView;
	TextView moneyText;
	TextView titleText;
	TextView timeText;
	ImageView checkedImage;
	Context context;

	public MyVoucherListItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(MyvouchBean v) {
		ViewVisibilityUtil.setGone(privilegeView, true);
		ViewVisibilityUtil.setGone(moneyText, false);

		String moneyString = v.getPV_MONEY();
		moneyText.setText(moneyString);
		// Only the exact strings "10", "20" and "30" get matching backgrounds; any other amount,
		// such as "50" or "10.0", falls to the 40 background.
		if (moneyString.equals("10")) {
			moneyText.setBackgroundResource(R.drawable.bg_coupon_10);
		} else if (moneyString.equals("20")) {
			moneyText.setBackgroundResource(R.drawable.bg_coupon_20);
		} else if (moneyString.equals("30")) {
			moneyText.setBackgroundResource(R.drawable.bg_coupon_30);
		} else {
			moneyText.setBackgroundResource(R.drawable.bg_coupon_40);
		}

		// Start and end dates each need at least ten characters; the first ten of each are joined
		// around " 至 ".
		String timeString = "有效期：" + v.getPV_START_DATE().substring(0, 10)
				+ " 至 " + v.getPV_END_DATE().substring(0, 10);
		timeText.setText(timeString);
		titleText.setText(v.getPV_TYPE());

		// PV_REMARK must be non-null; an empty remark passes true to setGone for the checked
		// image.
		if (v.getPV_REMARK().equals("")) {
			ViewVisibilityUtil.setGone(checkedImage, true);
		} else {
			ViewVisibilityUtil.setGone(checkedImage, false);
		}
	}
}
