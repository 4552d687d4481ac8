/*
 * A row for a MyselfPriceListBean in the voucher layout. bind shows the privilege view instead of
 * the money text, the name and an expiry label, and toggles the checked image by HSPU_LINK.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.beans.MyselfPriceListBean;

public class MySelfPriceListItemView extends LinearLayout {
	View privilegeView;
	TextView moneyText;
	TextView titleText;
	TextView timeText;
	ImageView checkedImage;
	Context context;

	public MySelfPriceListItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(MyselfPriceListBean mpb) {
		ViewVisibilityUtil.setGone(privilegeView, false);
		ViewVisibilityUtil.setGone(moneyText, true);

		titleText.setText(mpb.getHSP_NAME());

		// HSPU_END_DATE needs at least ten characters; only the first ten, the date part of
		// yyyy-MM-dd text, are shown.
		String timeString = "有效期至:"
				+ mpb.getHSPU_END_DATE().substring(0, 10);
		timeText.setText(timeString);

		// HSPU_LINK must be non-null; an empty link passes true to setGone for the checked image.
		if (mpb.getHSPU_LINK().equals("")) {
			ViewVisibilityUtil.setGone(checkedImage, true);
		} else {
			ViewVisibilityUtil.setGone(checkedImage, false);
		}
	}
}
