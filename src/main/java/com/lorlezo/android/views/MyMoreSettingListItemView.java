/*
 * A settings row showing an icon, a title and an optional description. bind fills them from a
 * MoreListItemBean and toggles the right arrow opposite to the description.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.beans.MoreListItemBean;

public class MyMoreSettingListItemView extends LinearLayout {
	TextView titleText;
	ImageView icon;
	TextView descText;
	ImageView rightArrow;
	private Context context;

	public MyMoreSettingListItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(MoreListItemBean item) {
		// Non-empty sub text is shown and the arrow's setGone flag is true. Null or empty sub text
		// clears the description, so a reused row keeps no old text, and the flag is false.
		if (!TextUtils.isEmpty(item.getSubText())) {
			descText.setText(item.getSubText());
			ViewVisibilityUtil.setGone(rightArrow, true);
		} else {
			descText.setText("");
			ViewVisibilityUtil.setGone(rightArrow, false);
		}
		icon.setImageResource(item.getImgId());
		titleText.setText(item.getText());
	}
}
