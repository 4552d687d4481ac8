/*
 * Shows one medal's title, description and picture, and times the page for analytics while it is
 * visible. The medal and the view fields are assigned from outside before bindMedal is called, and
 * bindMedal reads them all without null checks.
 */
package com.lorlezo.android.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.MyMedalBean;
import com.lorlezo.android.views.HeadView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

public class MyMedalDetailActivity extends PodinnActivity {

	MyMedalBean medal;

	TextView titleText;

	TextView descText;

	HeadView headView;

	ImageView honorImage;

	/**
	 * Requires medal, headView, titleText, descText and honorImage to be non-null. The default
	 * drawable is shown while the picture loads and again if loading fails.
	 */
	void bindMedal() {

		Log.e("tester", "initMyMedalDetailActivity");
		headView.showTel();
		headView.setTitle("我的勋章");

		titleText.setText(medal.getSM_TITLE());
		descText.setText(medal.getSM_DESC());

		// earned medals show the first picture, others the second one
		if (medal.isHasGet()) {
			// With a null or empty path no request is made, and honorImage keeps whatever the
			// layout gave it.
			if (!TextUtils.isEmpty(medal.getSM_PIC_PATH())) {
				Picasso.with(this).load(medal.getSM_PIC_PATH()).fit()
						.placeholder(R.drawable.i_honor_detail_default)
						.error(R.drawable.i_honor_detail_default).into(honorImage);
			}
		} else {
			if (!TextUtils.isEmpty(medal.getSM_PIC_PATH2())) {
				Picasso.with(this).load(medal.getSM_PIC_PATH2()).fit()
						.placeholder(R.drawable.i_honor_detail_default)
						.error(R.drawable.i_honor_detail_default).into(honorImage);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart and onPageEnd are paired across onResume and onPause under the same page
		// name, so each visible stretch is timed separately.
		MobclickAgent.onPageStart("MyMedalDetailPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyMedalDetailPage");
	}
}
