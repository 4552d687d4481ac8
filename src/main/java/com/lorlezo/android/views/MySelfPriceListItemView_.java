/*
 * Inflates voucher_list_item, the layout MyVoucherListItemView_ also uses, and looks up the five
 * views bind toggles and fills. The constructor's init_ registers this view with its own notifier.
 * build calls onFinishInflate, which inflates once under the alreadyInflated_ guard and fires that
 * notifier to run onViewChanged.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MySelfPriceListItemView_ extends MySelfPriceListItemView
		implements HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MySelfPriceListItemView_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Use this rather than the constructor, because this is the call that inflates and fills the
	 * fields; bind on a bare instance meets null views.
	 */
	public static MySelfPriceListItemView build(Context context) {
		MySelfPriceListItemView_ instance = new MySelfPriceListItemView_(
				context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.voucher_list_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		checkedImage = (ImageView) hasViews.findViewById(R.id.checkedImage);
		titleText = (TextView) hasViews.findViewById(R.id.couponTitle);
		// privilegeText is kept as a plain View, since bind only changes its visibility.
		privilegeView = hasViews.findViewById(R.id.privilegeText);
		moneyText = (TextView) hasViews.findViewById(R.id.couponMoneyText);
		timeText = (TextView) hasViews.findViewById(R.id.couponTime);
	}
}
