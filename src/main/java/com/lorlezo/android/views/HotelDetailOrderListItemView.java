/*
 * List row for a room type in the hotel detail list. bindData shows the name, the own price and a
 * struck-through list price, sets the arrow image and divider flag from isExpand, builds a bed
 * line, and decides which of three tag labels show. Tapping the room name, which the subclass
 * wires up, opens a detail dialog on the last bound price info, so bindData must run first.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.HotelAddPriceBean;
import com.lorlezo.android.beans.HotelTagsCustomLinkBean;
import com.lorlezo.android.beans.LoadHotelDetailPriceInfo4Bean;
import com.lorlezo.android.custom.PodHotelNewDetailDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HotelDetailOrderListItemView extends RelativeLayout {

	TextView listPriceText;// 门市价

	ImageView expandArrow;

	TextView roomName;
	TextView roomPrice;

	View divider;

	TextView bedInfo;
	TextView fanTag;
	TextView jianTag;
	TextView songTag;

	View hotelTagLayout;
	Context context;
	DecimalFormat priceFormat;
	private LoadHotelDetailPriceInfo4Bean priceInfo;

	public HotelDetailOrderListItemView(Context context) {
		super(context);
		this.context = context;
		priceFormat = new DecimalFormat("#0.0");
	}

	void showDetailDialog() {

		new PodHotelNewDetailDialog(getContext(),priceInfo).show();
	}

	public void bindData(LoadHotelDetailPriceInfo4Bean priceInfo,
			boolean isExpand) {

		this.priceInfo = priceInfo;

		roomName.setText(priceInfo.getRoomTypeName());
		roomPrice.setText(priceInfo.getMyPrice());
		listPriceText.setText("" + priceInfo.getPriceList());
		// setFlags replaces all paint flags with this single value rather than adding to them.
		listPriceText.getPaint().setFlags(16);

		// An expanded row gets the up arrow and true for the divider; a collapsed row gets the
		// down arrow and false.
		if (isExpand) {
			expandArrow.setImageResource(R.drawable.btn_next_up);
			ViewVisibilityUtil.setGone(divider, true);
		} else {
			expandArrow.setImageResource(R.drawable.btn_next_down);
			ViewVisibilityUtil.setGone(divider, false);
		}

		String bedType = priceInfo.getBED_TYPE();
		String bedWidth = priceInfo.getBED_WIDTH();
		String area = priceInfo.getArea();
		// The parts are joined with single spaces: type A, width B and area C give "A B C", and a
		// null part appears as the text null.
		String bedInfoString = bedType + " " + bedWidth + " " + area + "";

		bedInfo.setText(bedInfoString);

		ArrayList<HotelTagsCustomLinkBean> list = priceInfo.getRoomTags();
		// getRoomTags must return a non-null list; a list of size 0 takes the first branch.
		boolean isNull = list.size() == 0;
		if (isNull) {
			ViewVisibilityUtil.setGone(hotelTagLayout, true);
		} else {
			ViewVisibilityUtil.setGone(hotelTagLayout, false);
			// All three tags first get true; then the tags at positions 0, 1 and 2 get false when
			// their customPic is non-empty, and entries beyond index 2 are ignored.
			ViewVisibilityUtil.setGone(fanTag, true);
			ViewVisibilityUtil.setGone(jianTag, true);

			ViewVisibilityUtil.setGone(songTag, true);

			for (int i = 0; i < list.size(); i++) {
				HotelTagsCustomLinkBean customLink = list.get(i);
				String hotelTag = customLink.getCustomPic();
				if (i == 0) {
					if (!hotelTag.equals("")) {
						ViewVisibilityUtil.setGone(fanTag, false);
					}
				} else if (i == 1) {
					if (!hotelTag.equals("")) {
						ViewVisibilityUtil.setGone(jianTag, false);
					}
				} else if (i == 2) {
					if (!hotelTag.equals("")) {
						ViewVisibilityUtil.setGone(songTag, false);
					}
				}
			}
		}

		ArrayList<HotelAddPriceBean> addList = priceInfo.getActivityPrice();
		for (int i = 0; i < addList.size(); i++) {
			HotelAddPriceBean bean = addList.get(i);
			String name = bean.getImgFun();

			// An activity price whose imgFun contains Q passes false for the tag layout and
			// fanTag, even when the room tag list was empty or its first entry had no picture.
			if(name.contains("Q")){
				ViewVisibilityUtil.setGone(hotelTagLayout, false);
				ViewVisibilityUtil.setGone(fanTag, false);
			}
		}

	}
}
