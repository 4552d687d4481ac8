/*
 * Inflates cities_list_item into CitiesListItemView and binds its cityName field. The constructor
 * hooks this view to a private notifier. onFinishInflate, called by build, inflates the layout and
 * fires that notifier, which leads to onViewChanged storing the child view.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CitiesListItemView_ 
		extends CitiesListItemView 
		implements HasViews, OnViewChangedListener
{
	private boolean alreadyInflated_ = false;
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
 
	public CitiesListItemView_(Context context)
	{
		super(context);
		init_();
	}


	public static CitiesListItemView build(Context context)
	{
		CitiesListItemView_ realView = new CitiesListItemView_(context);
		realView.onFinishInflate();
		return realView;
	}

	private void init_()
	{
		// Registering while this view's notifier is current ties the callback to it alone;
		// restoring the previous notifier leaves others unaffected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public void onFinishInflate() {
		  // Only the first call inflates and binds; any later call goes straight to the parent
		  // implementation.
		  if (!this.alreadyInflated_) {
			  this.alreadyInflated_ = true;
			  inflate(getContext(), R.layout.cities_list_item, this);
			  this.onViewChangedNotifier_.notifyViewChanged(this);
			 }
		  super.onFinishInflate();
		 }
		
	@Override
	public void onViewChanged(HasViews hasViews)
	{
		  this.cityName = ((TextView)hasViews.findViewById(R.id.cityName));
	}
}
