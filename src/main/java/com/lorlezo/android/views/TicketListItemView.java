/*
 * A row summarising a group of tickets: the first list element gives the amount and name, and the
 * list size is shown as a count. The bind methods swap roles: vouchers show a small "¥" in
 * moneyView and the large amount in tipView, while price tickets show a small "折" in tipView and
 * the large value in moneyView. Both need a non-empty list.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.MyselfPriceListBean;
import com.lorlezo.android.beans.MyvouchBean;

import java.util.ArrayList;

public class TicketListItemView extends RelativeLayout {

    TextView tipView;

	TextView moneyView;
	
	TextView worthView;

    TextView countView;

    private Context context;
	
	public TicketListItemView(Context context) {
		super(context);
		this.context = context;
	}
	/**
	 * 渲染现金劵列表
	 * @param list
	 */
	public void bindVouchers(ArrayList<MyvouchBean> list) {
		MyvouchBean ticket = list.get(0);
		moneyView.setText("¥");
		moneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.app_text_26_size));
		String money = ticket.getPV_MONEY();
		// Amounts longer than three characters are cut to the first two plus "...", e.g. "1000" ->
		// "10...".
		if(money.length() > 3){
			tipView.setText(money.substring(0,2)+"...");
		}else{
			tipView.setText(money);
		}
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.app_text_48_size));
		worthView.setText(ticket.getPV_TYPE());
        countView.setText("（"+list.size()+"）张");
	}

	/**
	 * 渲染折扣劵列表
	 * @param list
	 */
	public void bindPriceList(ArrayList<MyselfPriceListBean> list) {
		MyselfPriceListBean ticket = list.get(0);
		tipView.setText("折");
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.app_text_26_size));
		String money = null;
		double d = 0;
		try{
			money = ticket.getHSP_PRICE();
			// For prices longer than four characters, only the first two characters are parsed. If
			// they read below 1 (e.g. "0."), the full price times ten is shown with "...".
			// Otherwise the two characters are shown with "...", and the "折" label is cleared.
			if(money.length() > 4){
				String substring = money.substring(0,2);
				d = Double.parseDouble(substring);
				if(d < 1){
					moneyView.setText(Double.parseDouble(money)*10+"...");
				}else{
					moneyView.setText(substring+"...");
				}
				tipView.setText("");
			}else{
				d = Double.parseDouble(money);
				// A price below 1 is shown multiplied by ten, e.g. "0.8" -> "8.0"; otherwise the
				// original string is shown as is.
				if(d < 1){
					d *= 10;
					moneyView.setText(d + "");
				}else{
					moneyView.setText(money);
				}
			}
		}catch (NumberFormatException e) {
			// A non-numeric price is only logged; the size, name and count lines still run, and
			// moneyView keeps its earlier text.
			e.printStackTrace();
		}
		moneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.app_text_48_size));
		worthView.setText(ticket.getHSP_NAME());
        countView.setText("（"+list.size()+"）张");
	}
}
