/*
 * Inflates cities_sections_list_item into a CitiesSectionListItemView and fills its sectionText
 * field. The view attaches itself to its own notifier during construction. build calls
 * onFinishInflate, which inflates once and notifies, so onViewChanged can look up the child before
 * the row is used.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CitiesSectionListItemView_ 
		extends CitiesSectionListItemView 
		implements HasViews, OnViewChangedListener
{
	private boolean alreadyInflated_ = false;
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
 
	public CitiesSectionListItemView_(Context context)
	{
		super(context);
		init_();
	}

	public static CitiesSectionListItemView build(Context context)
	{
		CitiesSectionListItemView_ instance = new CitiesSectionListItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	private void init_()
	{
		// This view's notifier becomes current just long enough to register the view, then the
		// previous notifier is put back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public void onFinishInflate() {
		  // Guarded so the layout is added and sectionText is bound only once per view.
		  if (!this.alreadyInflated_) {
			  this.alreadyInflated_ = true;
			  inflate(getContext(), R.layout.cities_sections_list_item, this);
			  this.onViewChangedNotifier_.notifyViewChanged(this);
			 }
		  super.onFinishInflate();
		 }
		
	@Override
	public void onViewChanged(HasViews hasViews)
	{
		  this.sectionText = ((TextView)hasViews.findViewById(R.id.sectionText));
	}
}
