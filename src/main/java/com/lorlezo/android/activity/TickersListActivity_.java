/*
 * Subclass of TickersListActivity that creates its two list adapters, reads the price and voucher
 * lists from the intent, binds views from activity_choose_voucher and hooks the rule view to
 * showUsageRules. init_ runs while this activity's own notifier is current, so its listener
 * registration lands there. The later setContentView then fires onViewChanged, which looks up the
 * views and calls initList last. IntentBuilder_ stores the two lists as serializable extras under
 * the same keys that injectExtras_ reads.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MySelfPriceListAdapter_;
import com.lorlezo.android.adapter.MyVoucherListAdapter_;
import com.lorlezo.android.beans.MyselfPriceListBean;
import com.lorlezo.android.beans.MyvouchBean;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class TickersListActivity_ extends TickersListActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_choose_voucher);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The adapters are created before super.onCreate and before any view exists, so they are
		// already set when onViewChanged calls initList.
		voucherAdapter = MyVoucherListAdapter_.create(this);
		priceAdapter = MySelfPriceListAdapter_.create(this);
		injectExtras_();
	}

	@SuppressWarnings("unchecked")
	private void injectExtras_() {
		Bundle extras_ = getIntent().getExtras();
		// Either key may be absent. In that case the matching list field keeps its earlier value,
		// which may be null.
		if (extras_ != null) {
			if (extras_.containsKey("priceList")) {
				priceList = (ArrayList<MyselfPriceListBean>) extras_.getSerializable("priceList");
			}
			if (extras_.containsKey("voucherList")) {
				voucherList = (ArrayList<MyvouchBean>) extras_.getSerializable("voucherList");
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// Reading the extras again here keeps the list fields in step with an intent that is
		// replaced later.
		injectExtras_();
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

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		listView = (ListView) hasViews.findViewById(R.id.vouchList);
		headView = (HeadView) hasViews.findViewById(R.id.headView);
		noDataView = (NoDataView) hasViews.findViewById(R.id.noDataCue);
		View view_rule = hasViews.findViewById(R.id.rule);
		// The rule view is optional in the layout. Without it, no click handler is set.
		if (view_rule != null) {
			view_rule.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					TickersListActivity_.this.showUsageRules();
				}
			});
		}
		// Called last, once listView, headView and noDataView have been looked up.
		initList();
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		public IntentBuilder_(Context context) {
			super(context, TickersListActivity_.class);
		}

		@Override
		public void startForResult(int requestCode) {
			// ActivityCompat passes lastOptions along for an Activity context. Any other context
			// can only start the activity without a result.
			if (context instanceof Activity) {
				ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
			} else {
				context.startActivity(intent, lastOptions);
			}
		}

		public IntentBuilder_ priceList(ArrayList<MyselfPriceListBean> priceList) {
			return super.extra("priceList", priceList);
		}

		public IntentBuilder_ voucherList(ArrayList<MyvouchBean> voucherList) {
			return super.extra("voucherList", voucherList);
		}
	}
}
