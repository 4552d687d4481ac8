/*
 * Generated row view used by MoreSettingListAdapter through build. The constructor registers this
 * view with its own OnViewChangedNotifier. build then calls onFinishInflate, which inflates
 * more_list_item into the view once and notifies the listener. onViewChanged then assigns the four
 * child-view fields by id. This order means the fields are null until the layout has been
 * inflated.
 */
package com.lorlezo.android.myInfo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreSettingListItemView_ extends MoreSettingListItemView
	implements HasViews, OnViewChangedListener {

	/**
	 * Guards against inflating the layout twice if the framework also calls onFinishInflate.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MoreSettingListItemView_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Rows created in code get no inflation callback from the framework, so build calls
	 * onFinishInflate itself before returning.
	 */
	public static MoreSettingListItemView build(Context context) {
		MoreSettingListItemView_ instance = new MoreSettingListItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			LinearLayout.inflate(getContext(), R.layout.more_list_item, this);
			// Runs only after inflate has added the children, so the findViewById lookups in
			// onViewChanged can find them.
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// registerOnViewChangedListener registers with whichever notifier is currently installed.
		// This view's notifier is swapped in for the call, and the previous one is restored
		// afterwards so other registrations are unaffected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Fills the fields inherited from MoreSettingListItemView that bind uses.
		titleImage = (ImageView) hasViews.findViewById(
			R.id.titleImage);
		title = (TextView) hasViews.findViewById(R.id.title);
		versionNo = (TextView) hasViews.findViewById(R.id.versionNo);
		moreImage = (ImageView) hasViews.findViewById(R.id.moreImage);
	}
}
