/*
 * List row for one room's price in a night order. bindData stores the room, price detail, order
 * bean and source, fills in the name and prices, and switches between the order button and the
 * full-room marker. onOrderClick reads those stored beans, so bindData must run before the order
 * view is clicked. When the user is logged in, it copies prices and room into the order bean and
 * opens the night order screen; otherwise it opens the login screen.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodHotelNightOrderActivity_;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.beans.HotelSelfPricePDetailBean;
import com.lorlezo.android.beans.LoadHotelSelfPriceBean;
import com.lorlezo.android.tools.LoginStateNew;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class HotelDetailNightOrderRoomPriceListItemView extends RelativeLayout {

	TextView listPriceText;// 门市价

	TextView roomName;
	TextView roomPriceText;

	View orderButton;
	View orderDivider;
	View fullRoom;
	View fullRoomDivider;

	Context context;
	DecimalFormat priceFormat;

	private LoadHotelSelfPriceBean roomInfo;
	private HotelSelfPricePDetailBean priceDetail;

	LoginStateNew loginState;

	ConfirOrderBean orderBean;
	String source;

	public HotelDetailNightOrderRoomPriceListItemView(Context context) {
		super(context);
		this.context = context;
		// Pattern #0.0 keeps one decimal and at least one integer digit, so 5 is formatted as 5.0.
		priceFormat = new DecimalFormat("#0.0");
	}

	public void bindData(LoadHotelSelfPriceBean roomInfo,
			HotelSelfPricePDetailBean priceInfo, ConfirOrderBean orderBean,
			String source) {
		this.orderBean = orderBean;
		this.source = source;
		this.roomInfo = roomInfo;
		this.priceDetail = priceInfo;
		roomName.setText(roomInfo.getRoomName());
		String listPrice = priceInfo.getListPrice();
		// Only an exactly empty string shows the dash; a null list price is not equal to it and
		// takes the else branch.
		if ("".equals(listPrice)) {
			listPriceText.setText("-");
		} else {
			listPriceText.setText("" + listPrice);
			// setFlags replaces all paint flags with strike-through alone, so any earlier flags on
			// that paint are dropped.
			listPriceText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
		}
		String voucherPrice = priceInfo.getVoucherPrice();
		// TextUtils.isEmpty treats null and empty the same; in that case the list price text is
		// overwritten with a dash and the row takes the unavailable path.
		if (TextUtils.isEmpty(voucherPrice)) {
			listPriceText.setText("-");
			showUnavailable();
		} else {
			roomPriceText.setText(voucherPrice);
			showAvailable();
		}

		String status = priceInfo.getStatus();

		// Status 0 overrides the voucher price: status 0 with voucher 199 shows as unavailable,
		// while any other status with voucher 199 shows as available.
		if ("0".equals(status)) {

			showUnavailable();
		} else if (!TextUtils.isEmpty(voucherPrice)) {
			showAvailable();
		}

	}

	/**
	 * showUnavailable and showAvailable pass opposite flags to the same four views, so either call
	 * fully sets both the order pair and the full-room pair.
	 */
	private void showUnavailable() {
		ViewVisibilityUtil.setGone(fullRoom, false);
		ViewVisibilityUtil.setGone(fullRoomDivider, false);
		ViewVisibilityUtil.setGone(orderButton, true);
		ViewVisibilityUtil.setGone(orderDivider, true);
	}

	private void showAvailable() {
		ViewVisibilityUtil.setGone(orderButton, false);
		ViewVisibilityUtil.setGone(orderDivider, false);
		ViewVisibilityUtil.setGone(fullRoom, true);
		ViewVisibilityUtil.setGone(fullRoomDivider, true);
	}

	void onOrderClick() {
		MobclickAgent.onEvent(context, "EventId_NightRoomOrder");

		if (loginState.isLoggedIn()) {
			// Integer.valueOf accepts only whole-number strings: 199 works, while 199.5 throws
			// NumberFormatException.
			orderBean.setTotalPrice(Integer.valueOf(priceDetail
					.getVoucherPrice()));
			orderBean
					.setOldPrice(Integer.valueOf(TextUtils.isEmpty(priceDetail.getListPrice()) ? priceDetail.getVoucherPrice() : priceDetail.getListPrice())); // 没有门市价时按券后价，不算优惠
			orderBean.setPayment(Integer.valueOf(priceDetail.getVoucherPrice()));
			orderBean.setRoomType(roomInfo.getRoomID());
			orderBean.setRoomTypeName(roomInfo.getRoomName());
			// The room count is fixed at 1 for an order placed from this row.
			orderBean.setRoomCount("1");
			PodHotelNightOrderActivity_.intentBuilder(context)
					.orderBean(orderBean).start();
		} else {
			PodHotelLogInActivity_.intentBuilder(context).start();
		}
	}

}
