/*
 * Subclass of the hotel detail info screen that reads the serializable "detailBean" extra into
 * hotelDetailBean before super.onCreate and then sets the layout. Setting the layout fires
 * onViewChanged, which calls showDetailFragment, so the fragment is added only once its container
 * is inflated. IntentBuilder_ writes the bean under the key that injectExtras_ reads, and
 * startForResult picks a fragment, an Activity or a plain context to launch from.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.HotelDetailBean;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelNewDetailInfoActivity_ extends PodHotelNewDetailInfoActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public static IntentBuilder_ intentBuilder(Context context) {
		return new IntentBuilder_(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Extras are read first, so hotelDetailBean is set before the parent's onCreate runs.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This call triggers onViewChanged and therefore showDetailFragment; until the layout is
		// set the fragment container does not exist.
		setContentView(R.layout.activity_book_hotel_layout);
		
	}

	private void init_(Bundle savedInstanceState) {
		injectExtras_();
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (SdkVersionHelper.getSdkInt() < 5) {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void injectExtras_() {
		Bundle bundle_ = this.getIntent().getExtras();
		if (bundle_ != null) {
			if (bundle_.containsKey("detailBean")) {
				// If the key is absent or the extras are null, hotelDetailBean stays null and the
				// fragment is built with a null bean.
				this.hotelDetailBean = (HotelDetailBean) bundle_.getSerializable("detailBean");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Keeps hotelDetailBean in step with a replacement intent.
		injectExtras_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Because of the tag check in showDetailFragment, a repeat call does not add a second
		// fragment.
		showDetailFragment();
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		private Fragment appFragment;
		private android.support.v4.app.Fragment supportFragment;

		public IntentBuilder_(Context context) {
			super(context, PodHotelNewDetailInfoActivity_.class);
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), PodHotelNewDetailInfoActivity_.class);
			supportFragment = fragment;
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), PodHotelNewDetailInfoActivity_.class);
			appFragment = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Same order as the other builders: support fragment, platform fragment, Activity
			// context, and finally a plain start that drops the request code.
			if (supportFragment!= null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else {
				if (appFragment!= null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						appFragment.startActivityForResult(intent, requestCode, lastOptions);
					} else {
						appFragment.startActivityForResult(intent, requestCode);
					}
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
					} else {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							context.startActivity(intent, lastOptions);
						} else {
							context.startActivity(intent);
						}
					}
				}
			}
		}

		public IntentBuilder_ setDetailBean(HotelDetailBean detailBean) {
			// Stores the bean under "detailBean", the key injectExtras_ casts back to
			// HotelDetailBean.
			return super.extra("detailBean", detailBean);
		}

	}

}
