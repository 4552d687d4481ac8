/*
 * Shows one price option of a room type as a list row and handles the tap on its book button.
 * bindPriceItem stores the shared order bean, the room-type info and the price option in fields,
 * then fills texts and picture and switches between the book and full-room views. onOrderClick
 * later reads those same fields, copies room and price identifiers into the order bean and opens
 * the next screen. bindPriceItem must therefore run before any click, and the view fields must
 * already be assigned by the subclass when it does.
 */
package com.lorlezo.android.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelLogInActivity_;
import com.lorlezo.android.activity.PodHotelOrderActivity_;
import com.lorlezo.android.activity.PodHotelVerifyPeopleCardActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.beans.ConfirOrderBean;
import com.lorlezo.android.beans.HotelAddPriceBean;
import com.lorlezo.android.beans.LoadHotelDetailPriceInfo4Bean;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

/**
 * 房型下订单可选房型列表单项View
 * 
 */
public class HotelDetailOrderRoomPriceListItemView extends RelativeLayout {

	View returnMoneyImage;

	TextView activityNameText;

	TextView descText;

	TextView widthAreaText;

	TextView bedNetText;

	TextView pricePrefixText;

	TextView priceText;

	View extraRoomView;

	View dividerView;

	View roomDetailView;

	View orderDividerView;

	View orderView;

	ImageView roomPicImage;

	LoginStateNew loginState;

	View fullRoomView;

	View fullRoomDividerView;

	/**
	 * Same object the caller passed in, so the setters in onOrderClick change the caller's order
	 * bean directly.
	 */
	ConfirOrderBean order;
	Context context;
	private LoadHotelDetailPriceInfo4Bean detailPriceInfo;
	private HotelAddPriceBean priceBean;
	DecimalFormat priceFormat;
	String bookingSource;

	public HotelDetailOrderRoomPriceListItemView(Context context) {
		super(context);
		this.context = context;
		priceFormat = new DecimalFormat("#0.0");

	}

	/**
	 * Only a HotelAddPriceBean item fills the row; any other item type only gets the divider,
	 * extra-room and room-detail visibility set below.
	 */
	public void bindPriceItem(Object item, LoadHotelDetailPriceInfo4Bean bean,
			boolean activityVisible, int count, ConfirOrderBean confirOrderBean, String bookingSource) {
		this.order = confirOrderBean;
		this.detailPriceInfo = bean;
		this.bookingSource = bookingSource;
		if (item instanceof HotelAddPriceBean) {
			this.priceBean = (HotelAddPriceBean) item;
			activityNameText.setText(priceBean.getActivityName());
			// The return-money image is shown only when the image-function string contains "Q"; a
			// second argument of true to setGone hides the view.
			if (priceBean.getImgFun().contains("Q")) {
				ViewVisibilityUtil.setGone(returnMoneyImage, false);
			} else {
				ViewVisibilityUtil.setGone(returnMoneyImage, true);
			}
			pricePrefixText.setText(priceBean.getPpre());
			// Exactly one pair is visible: the order button with its divider when bookable,
			// otherwise the full-room marker with its divider.
			if (priceBean.isCanBook()) {
				ViewVisibilityUtil.setGone(orderView, false);
				ViewVisibilityUtil.setGone(orderDividerView, false);
				ViewVisibilityUtil.setGone(fullRoomView, true);
				ViewVisibilityUtil.setGone(fullRoomDividerView, true);

			} else {
				ViewVisibilityUtil.setGone(fullRoomView, false);
				ViewVisibilityUtil.setGone(fullRoomDividerView, false);
				ViewVisibilityUtil.setGone(orderView, true);
				ViewVisibilityUtil.setGone(orderDividerView, true);
			}
			// O_FUN 1 adds the 积分 suffix, so a user price of "200" shows as "200积分"; any other
			// value shows the price unchanged.
			if (priceBean.getO_FUN() == 1) {
				priceText.setText(priceBean.getPriceUser() + "积分");
			} else {
				priceText.setText(priceBean.getPriceUser());
			}
			// Bed, network, width, area and description come from the room-type bean, which all
			// price options of that room type share.
			bedNetText.setText("床型：" + bean.getBED_TYPE() + "\n" + "上网方式："
					+ bean.getNETWORK());
			widthAreaText.setText("床宽：" + bean.getBED_WIDTH() + "\n" + "房间面积:"
					+ bean.getArea() + "平米");
			descText.setText("其他：" + bean.getDesc());
			// With an empty picture path the image view is not touched and keeps whatever it
			// showed before.
			if (!TextUtils.isEmpty(bean.getPic())) {
				Picasso.with(context).load(bean.getPic())
						.placeholder(R.drawable.pic_details_list)
						.error(R.drawable.pic_details_list).into(roomPicImage);
			}
		}

		// activityVisible true shows the divider and hides extraRoom; false does the reverse.
		if (activityVisible) {
			ViewVisibilityUtil.setGone(dividerView, false);
			ViewVisibilityUtil.setGone(extraRoomView, true);
		} else {
			ViewVisibilityUtil.setGone(dividerView, true);
			ViewVisibilityUtil.setGone(extraRoomView, false);
		}
		ViewVisibilityUtil.setGone(roomDetailView, true);

	}

	/**
	 * Context must be a PodinnActivity, because every path casts it for transitionForward, and the
	 * toasts cast it to Activity. When logged out, only the login screen opens and the order bean
	 * is not changed.
	 */
	void onOrderClick() {
		MobclickAgent.onEvent(context, "EventId_HoterOrder");
		if (loginState.isLoggedIn()) {
			order.setRoomType(detailPriceInfo.getRoomType());
			order.setRoomTypeName(detailPriceInfo.getRoomTypeName());
			order.setLMR_ID(priceBean.getLMR_ID());
			order.setO_FUN(priceBean.getO_FUN());
			// O_FUN 1 and 28 are allowed only for a one-day stay: 28 opens the ID-card check
			// screen and 1 the order screen. Any other stay, for example "2", shows a toast and
			// opens nothing. Every other O_FUN goes straight to the order screen.
			if (priceBean.getO_FUN() == 1 || priceBean.getO_FUN() == 28) {
				String stayDays = PodinnDefault.getStayDays();
				if (stayDays.equals("1")) {
					if (priceBean.getO_FUN() == 28) {
						PodHotelVerifyPeopleCardActivity_.intent(context).orderBean(order).start();
						((PodinnActivity) context).transitionForward();
					} else {
						PodHotelOrderActivity_.intent(context).order(order).start();
						((PodinnActivity) context).transitionForward();
					}
				} else {
					if (priceBean.getO_FUN() == 1) {
						ToastUtil.showToast((Activity) context, "积分换房只能订一天");
					} else if (priceBean.getO_FUN() == 28) {
						ToastUtil.showToast((Activity) context, "首次入住只能订一天");

					}

				}
			} else {
				PodHotelOrderActivity_.intent(context).order(order).start();
				((PodinnActivity)context).transitionForward();
			}

		} else {
			PodHotelLogInActivity_.intent(context).start();
			((PodinnActivity) context).transitionForward();

		}
	}
}
