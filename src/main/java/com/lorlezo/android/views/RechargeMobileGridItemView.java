/*
 * Grid cell for a phone recharge price. A type code of 1, 2 or 3 chooses the border drawable and
 * one colour shared by all three texts. The face value and the price are then written as text. The
 * fields are assigned by RechargeMobileGridItemView_ after inflation, so bindPrice must come after
 * that.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.MobilePriceBean;

public class RechargeMobileGridItemView extends LinearLayout {

	LinearLayout layout;

	TextView faceValueText, labelText, inpriceText;

	private Context context;

	public RechargeMobileGridItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void bindPrice(MobilePriceBean bean, int type) {
		// Any other type leaves the style as it was, whether from the layout or from the last
		// bind.
		if (type == 1) {
			layout.setBackgroundResource(R.drawable.bg_line_orange_corner_5);
			faceValueText.setTextColor(getResources().getColor(R.color.color_ff6100));
			// labelText is restyled here, but its text is never set by this method.
			labelText.setTextColor(getResources().getColor(R.color.color_ff6100));
			inpriceText.setTextColor(getResources().getColor(R.color.color_ff6100));
		} else if (type == 2) {
			layout.setBackgroundResource(R.drawable.bg_line_atrous_corner_5);
			faceValueText.setTextColor(getResources().getColor(R.color.color_999999));
			labelText.setTextColor(getResources().getColor(R.color.color_999999));
			inpriceText.setTextColor(getResources().getColor(R.color.color_999999));
		} else if (type == 3) {
			layout.setBackgroundResource(R.drawable.bg_line_gray_corner_5);
			faceValueText.setTextColor(getResources().getColor(R.color.gray_blue_new));
			labelText.setTextColor(getResources().getColor(R.color.gray_blue_new));
			inpriceText.setTextColor(getResources().getColor(R.color.gray_blue_new));
		}
		// Appending an empty string turns each value into a String, so setText receives text even
		// when the getter returns a number.
		faceValueText.setText(bean.getFaceValue() + "");
		inpriceText.setText(bean.getInprice() + "");
	}

}
