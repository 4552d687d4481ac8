/*
 * One amount cell of the mobile top-up grid: money shows the recharge amount and discount the pay
 * amount, while text only takes the color.
 */
package com.lorlezo.android.center;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.recharge_mobile_list_item)
public class RechargeMobileGridItemView extends LinearLayout {

	/**
	 * Null until RechargeMobileGridItemView_.onViewChanged binds them after inflation.
	 */
	@ViewById
	TextView money, text, discount;
	@ViewById
	LinearLayout layout;

	private Context context;

	public RechargeMobileGridItemView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Selectors follow MobileRechargeGridAdapter: 1 is selected, 2 is a placeholder, 3 is a live
	 * price. Any other value keeps the earlier styling, and appending "" turns each amount into
	 * its string form.
	 */
	public void bind(MobilePriceBean mobilePriceBean, int selector) {
		if (selector == 1) {
			int resColor = ContextCompat.getColor(context, R.color.main_color);
			layout.setBackgroundResource(R.drawable.bg_line_main_corner_5);
			money.setTextColor(resColor);
			text.setTextColor(resColor);
			discount.setTextColor(resColor);

		} else if (selector == 2) {
			layout.setBackgroundResource(R.drawable.bg_line_atrous_corner_5);
			int resColor = ContextCompat.getColor(context, R.color.gray_999999);
			money.setTextColor(resColor);
			text.setTextColor(resColor);
			discount.setTextColor(resColor);
		}else if(selector == 3){
			layout.setBackgroundResource(R.drawable.bg_line_gray_corner_5);
			int resColor = ContextCompat.getColor(context, R.color.gray_blue_new);
			money.setTextColor(resColor);
			text.setTextColor(resColor);
			discount.setTextColor(resColor);
		}
		money.setText(mobilePriceBean.getRechargeMoney() + "");
		discount.setText(mobilePriceBean.getPayMoney() + "");
	}
}
