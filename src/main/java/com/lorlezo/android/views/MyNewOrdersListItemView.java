/*
 * An order list row for MyNewOrderManagerBean. bind writes the hotel, order number, room type and
 * count, the total price, and check-in and check-out as MM-dd. It also writes the night count from
 * PodinnDefault.getDaysBetween and picks a status background from the status code and the amount
 * still owed.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.MyNewOrderManagerBean;
import com.lorlezo.android.tools.PodinnDefault;

public class MyNewOrdersListItemView extends LinearLayout {
	TextView roomCountText;
	TextView orderIdText;
	TextView priceText;
	TextView nightsText;
	View statusBackground;
	TextView checkInOutText;
	TextView hotelNameText;
	TextView roomNameText;
	Context context;

	public MyNewOrdersListItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(MyNewOrderManagerBean order) {
		hotelNameText.setText(order.getHotelDescript());
		orderIdText.setText(order.getCrsNo());
		roomNameText.setText(order.getRmtypeDescript());
		roomCountText.setText(order.getRmnum() + "间");
		// getRateSum must parse as a float; the text is Float's own form, so "300" is shown as
		// "300.0".
		priceText.setText(Float.parseFloat(order.getRateSum()) + "");
		String start = order.getArr();
		// Arrival and departure must be at least ten characters long. For text shaped yyyy-MM-dd,
		// indexes 5–6 give the month and 8–9 the day, yielding "MM-dd".
		String startString = start.substring(5, 7) + "-"
				+ start.substring(8, 10);

		String end = order.getDep();
		String endString = end.substring(5, 7) + "-" + end.substring(8, 10);
		checkInOutText.setText("入住时间：" + startString + "   离店时间：" + endString);

		// The full date strings, not the MM-dd forms, are passed to getDaysBetween.
		String price = PodinnDefault.getDaysBetween(start, end);
		nightsText.setText(price + "晚");

		String status = order.getSta();
		String payed = order.getDeposit();
		String sum = order.getRateSum();
		// Deposit and rate sum must both be numeric strings, or parseFloat throws before any
		// background is set.
		float paymentPrice = Float.parseFloat(payed);
		float sumPrice = Float.parseFloat(sum);
		// The amount owed is the rate sum minus the deposit. With sum 300 and deposit 100 it is
		// 200, so an R order gets the pay background; an R order with 0 or less owed gets the
		// before background.
		float surplussum = sumPrice - paymentPrice;
		// X and N share the cancel background, and any other code leaves the current background
		// unchanged.
		if ("R".equals(status)) {
			if (surplussum > 0) {
				statusBackground
						.setBackgroundResource(R.drawable.bg_home_order_list_pay);
			} else {
				statusBackground
						.setBackgroundResource(R.drawable.bg_home_order_list_before);
			}

		} else if ("I".equals(status)) {
			statusBackground
					.setBackgroundResource(R.drawable.bg_home_order_list_just);
		} else if ("O".equals(status)) {
			statusBackground
					.setBackgroundResource(R.drawable.bg_home_order_list_finish);
		} else if ("X".equals(status)) {
			statusBackground
					.setBackgroundResource(R.drawable.bg_home_order_list_cancel);
		} else if ("N".equals(status)) {
			statusBackground
					.setBackgroundResource(R.drawable.bg_home_order_list_cancel);
		}
	}
}
