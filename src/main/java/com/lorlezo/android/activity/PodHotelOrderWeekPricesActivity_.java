/*
 * Wires the week-price screen. onCreate reads the intent extras and creates the adapter before
 * super.onCreate, then setting the layout fires onViewChanged, which looks up the two views and
 * calls showPrices. The nested IntentBuilder_ writes the same extra keys that loadIntentExtras
 * reads, and it starts the screen from a context or from either kind of fragment.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.WeekPricesListAdapter_;
import com.lorlezo.android.beans.WeekInfo;
import com.lorlezo.android.views.HeadView;

import java.util.ArrayList;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelOrderWeekPricesActivity_ extends PodHotelOrderWeekPricesActivity implements HasViews, OnViewChangedListener {
	/**
	 * One per instance; fired after every setContentView overload.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this instance's notifier so the registration in initState lands on it, then
		// restores the previous one after super.onCreate.
		OnViewChangedNotifier superHolder = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// Runs before the layout is set, so the extras and the adapter exist when showPrices runs.
		initState(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(superHolder);
		// Goes through the override below, which triggers onViewChanged.
		setContentView(R.layout.pod_hotel_order_week_prices);
	}

	private void initState(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		priceAdapter = WeekPricesListAdapter_.create(this);
		loadIntentExtras();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// All three overloads notify, so views are bound however the content is set.
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged((HasViews) this);
	}

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK 5 the first back press, with no repeat, is turned into onBackPressed here.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		headView = (HeadView) hasViews.findViewById(R.id.headView);
		priceList = (ListView) hasViews.findViewById(R.id.weekPriceList);
		// Called only after both lookups, since showPrices uses both views.
		showPrices();
	}

	private void loadIntentExtras() {
		Bundle extras_ = getIntent().getExtras();
		// Absent keys leave the fields untouched, which is null on first creation.
		if (extras_ != null) {
			if (extras_.containsKey("cardName")) {
				cardName = extras_.getString("cardName");
			}
			if (extras_.containsKey("weekInfoArrayList")) {
				// Unchecked cast; the key must match the one used by weekInfos in the builder.
				weekInfos = (ArrayList<WeekInfo>) extras_.getSerializable("weekInfoArrayList");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Re-reads the extras so the fields follow the new intent; showPrices is not called here.
		loadIntentExtras();
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		private android.app.Fragment fragment_;

		private android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, PodHotelOrderWeekPricesActivity_.class);
		}

		public IntentBuilder_(android.app.Fragment fragment) {
			super(fragment.getActivity(), PodHotelOrderWeekPricesActivity_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), PodHotelOrderWeekPricesActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			if (fragmentSupport_ != null) {
				fragmentSupport_.startActivityForResult(intent, requestCode);
			} else if (fragment_ != null) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					fragment_.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					fragment_.startActivityForResult(intent, requestCode);
				}
			} else if (context instanceof Activity) {
				android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
			} else {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					context.startActivity(intent, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
		}

		public IntentBuilder_ cardName(String cardName) {
			// Same key that loadIntentExtras reads.
			return super.extra("cardName", cardName);
		}

		public IntentBuilder_ weekInfos(ArrayList<WeekInfo> weekInfos) {
			// Same key that loadIntentExtras reads.
			return super.extra("weekInfoArrayList", weekInfos);
		}
	}

}
