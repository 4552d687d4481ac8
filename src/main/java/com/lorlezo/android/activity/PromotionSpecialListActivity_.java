/*
 * Binds the promotions_special layout to PromotionSpecialListActivity and fills its promotionType
 * and promotionList from intent extras. In onCreate it registers itself on a temporarily installed
 * OnViewChangedNotifier, creates the adapter and reads the extras. It then runs the base onCreate
 * and sets the layout, and the onViewChanged that follows finds the views, wires item clicks and
 * calls setupViews, which by then sees the extras already read. IntentBuilder_ writes the same two
 * extra keys, so those keys and readExtras must stay in step.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.PromotionsListAdapter_;
import com.lorlezo.android.beans.PromotionBean;
import com.lorlezo.android.views.HeadView;

import java.util.ArrayList;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromotionSpecialListActivity_
		extends
			PromotionSpecialListActivity
		implements
			HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap sends the registration in initComponents to this activity's notifier; the
		// previous notifier is put back before the layout is set.
		OnViewChangedNotifier previousviewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		initComponents(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousviewInjector);
		// The layout is set after super.onCreate so that the no-title request comes before any
		// content.
		setContentView(R.layout.promotions_special);
	}

	private void initComponents(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		adapter = PromotionsListAdapter_.create(this);
		// Reading the extras here, before setContentView fires onViewChanged, is what lets
		// setupViews pick the title and list the first time the screen shows.
		readExtras();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewInjector.notifyViewChanged(this);
	}

	public static PromotionSpecialListActivity_.IntentBuilder_ intent(
			Context context) {
		return new PromotionSpecialListActivity_.IntentBuilder_(context);
	}

	public static PromotionSpecialListActivity_.IntentBuilder_ intent(
			Fragment fragment) {
		return new PromotionSpecialListActivity_.IntentBuilder_(fragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API 5 the framework never calls onBackPressed, so a first back press is forwarded
		// to it by hand.
		if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		this.headView = ((HeadView) hasViews.findViewById(R.id.headView));
		this.clearButton = hasViews.findViewById(R.id.txtclear);
		this.listView = ((ListView) hasViews.findViewById(R.id.ActivitiesList));
		if (listView != null) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The tapped row's adapter item is cast to PromotionBean for
					// onPromotionClicked.
					PromotionSpecialListActivity_.this
							.onPromotionClicked((PromotionBean) parent
									.getAdapter().getItem(position));
				}
			});
		}
		setupViews();
	}

	/**
	 * Each field is set only when its key is present, so a missing key keeps the old value: 0 and
	 * null on first launch, or the earlier intent's values after setIntent.
	 */
	private void readExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("promotionType")) {
				promotionType = extras_.getInt("promotionType");
			}
			if (extras_.containsKey("promotionlistall")) {
				// An unchecked cast of whatever was stored under "promotionlistall", which
				// IntentBuilder_.promotionList normally puts there.
				promotionList = ((ArrayList<PromotionBean>) extras_
						.getSerializable("promotionlistall"));
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Only the fields are refreshed; the title and list already on screen are not rebuilt by
		// this call.
		readExtras();
	}

	public static class IntentBuilder_
			extends
				ActivityIntentBuilder<IntentBuilder_> {

		private android.app.Fragment fragment;
		private Fragment supportFragment;

		public IntentBuilder_(Context context) {
			super(context,
					PromotionSpecialListActivity_.class);
		}

		public IntentBuilder_(android.app.Fragment fragment) {
			super(fragment.getActivity(),
					PromotionSpecialListActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(),
					PromotionSpecialListActivity_.class);
			this.supportFragment = fragment;
		}

		/**
		 * The target is chosen in this order: support fragment, platform fragment, Activity
		 * context, then any other context. Options go along only on Jelly Bean and later, and the
		 * last branch drops the request code.
		 */
		@Override
		public void startForResult(int requestCode) {
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else {
				if (fragment != null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						fragment.startActivityForResult(intent, requestCode, lastOptions);
					} else {
						fragment.startActivityForResult(intent, requestCode);
					}
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(
								(Activity) context, intent, requestCode, lastOptions);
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

		/**
		 * Example: intent(context).promotionType(2).promotionList(list).start() stores 2 under
		 * "promotionType", so setupViews sets the second title and shows that list.
		 */
		public PromotionSpecialListActivity_.IntentBuilder_ promotionType(
				int promotionType) {
			return super.extra("promotionType", promotionType);
		}

		/**
		 * Stored under "promotionlistall", the key that readExtras looks up.
		 */
		public PromotionSpecialListActivity_.IntentBuilder_ promotionList(
				ArrayList<PromotionBean> promotionList) {
			return super.extra("promotionlistall", promotionList);
		}

	}

}
