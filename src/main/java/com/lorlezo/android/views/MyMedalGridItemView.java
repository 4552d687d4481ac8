/*
 * A grid cell for one medal. bind writes the medal title and loads its picture with Picasso,
 * choosing the image path by whether the medal has been obtained.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.MyMedalBean;
import com.squareup.picasso.Picasso;

public class MyMedalGridItemView extends RelativeLayout {
	private final Context context;
	ImageView medalImage;
	TextView titleText;

	public MyMedalGridItemView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * titleText and medalImage must already be looked up, which the subclass does when it
	 * inflates; on a bare instance this throws NullPointerException.
	 */
	public void bind(MyMedalBean medal) {
		titleText.setText(medal.getSM_TITLE());
		// When isHasGet is true the image comes from SM_PIC_PATH, otherwise from SM_PIC_PATH2.
		// Both paths use the same drawable while loading and on error, and fit() scales the image
		// to the view.
		if (medal.isHasGet()) {
			Picasso
					.with(context)
					.load(medal.getSM_PIC_PATH())
					.fit()
					.placeholder(R.drawable.i_honor_detail_default)
					.error(R.drawable.i_honor_detail_default)
					.into(medalImage);
		} else {
			Picasso
					.with(context)
					.load(medal.getSM_PIC_PATH2())
					.fit()
					.placeholder(R.drawable.i_honor_detail_default)
					.error(R.drawable.i_honor_detail_default)
					.into(medalImage);
		}
	}

}
