/*
 * A list row for one message. bind shows PSM_TITLE in titleText, which the subclass must look up
 * before bind runs.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.beans.MyMessageBean;

public class MyMessageListItemView extends RelativeLayout {
	TextView titleText;

	public MyMessageListItemView(Context context) {
		super(context);
	}

	public void bind(MyMessageBean message) {
		titleText.setText(message.getPSM_TITLE());
	}
}
