/*
 * Card tile that shows a title and an amount. A type code of 1, 2 or 3 chooses one of three border
 * drawables and applies one text colour to both texts. The layout and text fields are assigned by
 * RechargeCardItemView_ before bindCard can be used.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.VoucherCardBean;

public class RechargeCardItemView extends LinearLayout {

	LinearLayout layout;

	TextView titleText, moneyText;

	private Context context;

	public RechargeCardItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void bindCard(VoucherCardBean bean, int type) {
		// Any type other than 1, 2 or 3 leaves the background and colours from the layout or from
		// the last bind.
		if (type == 1) {
			layout.setBackgroundResource(R.drawable.bg_line_orange_corner_5);
			moneyText.setTextColor(getResources().getColor(R.color.color_ff6100));
			titleText.setTextColor(getResources().getColor(R.color.color_ff6100));
		} else if (type == 2) {
			layout.setBackgroundResource(R.drawable.bg_line_atrous_corner_5);
			moneyText.setTextColor(getResources().getColor(R.color.color_999999));
			titleText.setTextColor(getResources().getColor(R.color.color_999999));
		} else if (type == 3) {
			layout.setBackgroundResource(R.drawable.bg_line_gray_corner_5);
			moneyText.setTextColor(getResources().getColor(R.color.gray_blue_new));
			titleText.setTextColor(getResources().getColor(R.color.gray_blue_new));
		}
		// The texts are set after styling, whatever the type.
		titleText.setText(bean.getTitle());
		moneyText.setText(bean.getMoney());
	}

}
