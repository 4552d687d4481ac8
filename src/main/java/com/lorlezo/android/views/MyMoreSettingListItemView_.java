/*
 * Inflates faxian_list_item into the row and wires, by id, the four views bind uses: title, icon,
 * description and right arrow. Construction registers this view as the listener on its own
 * notifier. onFinishInflate, called by build, inflates once and fires that notifier, which runs
 * onViewChanged.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMoreSettingListItemView_ extends MyMoreSettingListItemView
		implements HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MyMoreSettingListItemView_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Returns a row ready for bind; without the onFinishInflate call here the view fields would
	 * stay null.
	 */
	public static MyMoreSettingListItemView build(Context context) {
		MyMoreSettingListItemView_ instance = new MyMoreSettingListItemView_(
				context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.faxian_list_item, this);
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

	/**
	 * The casts assume the views with these ids are TextView and ImageView; an id absent from the
	 * layout leaves its field null.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		titleText = (TextView) hasViews.findViewById(R.id.moreTitleText);
		icon = (ImageView) hasViews.findViewById(R.id.moreImage);
		descText = (TextView) hasViews.findViewById(R.id.moreDescText);
		rightArrow = (ImageView) hasViews.findViewById(R.id.moreRightImage);
	}

}
