/*
 * Prepares the cash list screen. It builds both adapters, inflates my_cash_list, looks up every
 * view field by id, wires two click handlers, then calls initView. The order matters because
 * initView needs the views and adapters. onCreate installs its own OnViewChangedNotifier,
 * registers this screen as a listener, runs the parent onCreate, and restores the previous
 * notifier. Only then does it set the content view, whose override fires onViewChanged.
 * IntentBuilder_ starts the screen from a context or a support fragment.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyCashApplicationListAdapter_;
import com.lorlezo.android.adapter.MyCashHistoryListAdapter_;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCashListActivity_ extends MyCashListActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The returned notifier is kept so it can be put back after the parent onCreate; until
		// then, registrations go to this screen's own notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.my_cash_list);
	}

	private void init_(Bundle savedInstanceState) {
		// Registers with the current notifier, which at this point is onViewChangedNotifier_.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		historyAdapter = MyCashHistoryListAdapter_.getInstance_(this);
		applicationAdapter = MyCashApplicationListAdapter_.getInstance_(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Each setContentView overload notifies after setting the layout. onViewChanged therefore
		// repeats the lookups and initView, with its history request, on every call, not only the
		// first.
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

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new IntentBuilder_(supportFragment);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// onBackPressed arrived in API level 5. On older versions, a first, non-repeated back
		// press calls it here, and the event still goes on to the superclass.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// A view missing from the layout leaves its field null.
		cashList = ((ListView) hasViews.findViewById(R.id.myCashList));
		cardNameText = ((TextView) hasViews.findViewById(R.id.cardNameText));
		totalFenText = ((TextView) hasViews.findViewById(R.id.totalFenText));
		cardIdText = ((TextView) hasViews.findViewById(R.id.cardIdText));
		historyCheckBox = ((RadioButton) hasViews.findViewById(R.id.historyCheckBox));
		headView = ((HeadView) hasViews.findViewById(R.id.headView));
		frozenFenText = ((TextView) hasViews.findViewById(R.id.frozenFenText));
		noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataCue));
		radioGroup = ((RadioGroup) hasViews.findViewById(R.id.radioGroup));
		applicationCheckBox = ((RadioButton) hasViews.findViewById(R.id.applicationCheckBox));
		View view_cash = hasViews.findViewById(R.id.cash);
		// Click handlers attach only to views that exist in the layout.
		if (view_cash != null) {
			view_cash.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					openCashApplication();
				}
			});
		}

		View view_cardLayout = hasViews.findViewById(R.id.cardLayout);
		if (view_cardLayout != null) {
			view_cardLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					openMemberCardList();
				}
			});
		}
		// Called last, so every field above is set before initView reads it.
		initView();
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public IntentBuilder_(Context context) {
			super(context, MyCashListActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), MyCashListActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), MyCashListActivity_.class);
			supportFragment = fragment;
		}

		/**
		 * Picks a launcher in order: the support fragment, the platform fragment (with lastOptions
		 * only on Jelly Bean or later), then the context as an Activity via ActivityCompat. A
		 * context that is not an Activity cannot get a result back, so the last two branches start
		 * the screen without the request code.
		 */
		@Override
		public void startForResult(int requestCode) {
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else if (fragment != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					fragment.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					fragment.startActivityForResult(intent, requestCode);
				}
			} else if (context instanceof Activity) {
				ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				context.startActivity(intent, lastOptions);
			} else {
				context.startActivity(intent);
			}
		}

	}

}
