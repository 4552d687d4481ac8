/*
 * One cell of a card price list, showing a CardPriceBean's name and amount. Its views are looked
 * up by RechargeCardItemView_ once the layout is inflated.
 */
package com.lorlezo.android.center;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.recharge_card_list_item)
public class RechargeCardItemView extends LinearLayout {

	/**
	 * Null until RechargeCardItemView_.onViewChanged binds them after inflation.
	 */
	@ViewById
	TextView title, money;
	@ViewById
	LinearLayout layout;

	private Context context;

	public RechargeCardItemView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Selector 1 uses main_color and the main outline, 2 uses gray_999999, and 3 uses
	 * gray_blue_new. Any other value keeps the previous colors, which on a reused view may belong
	 * to another row. The text is set in every case.
	 */
	public void bind(CardPriceBean cardPriceBean, int selector) {
		if (selector == 1) {
			int resColor = ContextCompat.getColor(context, R.color.main_color);
			layout.setBackgroundResource(R.drawable.bg_line_main_corner_5);
			money.setTextColor(resColor);
			title.setTextColor(resColor);
		} else if (selector == 2) {
			int resColor = ContextCompat.getColor(context, R.color.gray_999999);
			layout.setBackgroundResource(R.drawable.bg_line_atrous_corner_5);
			money.setTextColor(resColor);
			title.setTextColor(resColor);
		}else if(selector == 3){
			int resColor = ContextCompat.getColor(context, R.color.gray_blue_new);
			layout.setBackgroundResource(R.drawable.bg_line_gray_corner_5);
			money.setTextColor(resColor);
			title.setTextColor(resColor);
		}
		title.setText(cardPriceBean.getName());
		money.setText(cardPriceBean.getMoney());
	}
}
