/*
 * An order list row for MyOrderManagerBean, using the same fields as the new-order row but
 * different bean getters. bind fills the hotel, order id, room type and count, the price, MM-dd
 * check-in and check-out, and the night count. It then colours the status area by a numeric status
 * code.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.MyOrderManagerBean;
import com.lorlezo.android.tools.PodinnDefault;

public class MyOrdersListItemView extends LinearLayout {
	TextView roomCountText;
	TextView orderIdText;
	TextView priceText;
	TextView nightsText;
	View statusBackground;
	TextView checkInOutText;
	TextView hotelNameText;
	TextView roomNameText;
	Context context;

	public MyOrdersListItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(MyOrderManagerBean order) {
		hotelNameText.setText(order.getHotelName());
		orderIdText.setText(order.getRoom_order_id());
		roomNameText.setText(order.getRoom_type_name());
		roomCountText.setText(order.getRoom_quantity() + "间");
		// total_price must parse as a float and is shown in Float's text form, for example
		// "300.0".
		priceText.setText(Float.parseFloat(order.getTotal_price()) + "");
		String start = order.getCheck_in_date();
		// Check-in and check-out dates need at least ten characters. Positions 5–6 and 8–9 of
		// yyyy-MM-dd text become "MM-dd".
		String startString = start.substring(5, 7) + "-"
				+ start.substring(8, 10);

		String end = order.getCheck_out_date();
		String endString = end.substring(5, 7) + "-" + end.substring(8, 10);
		checkInOutText.setText("入住时间：" + startString + "   离店时间：" + endString);

		String price = PodinnDefault.getDaysBetween(start, end);
		nightsText.setText(price + "晚");

		String status = order.getOrder_status_code();
		// Codes 0, 1 and 2 each get their own background, 3 and 4 share the cancel one, and any
		// other code leaves the background unchanged.
		if ("0".equals(status)) {
			statusBackground.setBackgroundResource(R.drawable.bg_i_order_list_before);
		} else if ("1".equals(status)) {
			statusBackground.setBackgroundResource(R.drawable.bg_i_order_list_just);
		} else if ("2".equals(status)) {
			statusBackground.setBackgroundResource(R.drawable.bg_i_order_list_finish);
		} else if ("3".equals(status) || "4".equals(status)) {
			statusBackground.setBackgroundResource(R.drawable.bg_i_order_list_cancel);
		}
	}
}
