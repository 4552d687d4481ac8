/*
 * Gives ExpensesListItemView its layout, my_expenses_list_item, and binds its five text fields.
 * The constructor registers the view with its own notifier. build then calls onFinishInflate,
 * which inflates once and fires that notifier. The callback stores the children that showRecord
 * fills.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExpensesListItemView_ 
		extends ExpensesListItemView 
		implements HasViews, OnViewChangedListener
{
	private boolean alreadyInflated_ = false;
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
 
	public ExpensesListItemView_(Context context)
	{
		super(context);
		init_();
	}


	/**
	 * Use this factory so that showRecord finds its text views already bound.
	 */
	public static ExpensesListItemView build(Context context)
	{
		ExpensesListItemView_ realView = new ExpensesListItemView_(context);
		realView.onFinishInflate();
		return realView;
	}

	private void init_()
	{
		// The view's own notifier is current only while it registers, so the previously current
		// notifier is left as it was.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public void onFinishInflate() {
		  // Guarded so the layout is inflated and the fields bound at most once for this view.
		  if (!this.alreadyInflated_) {
			  this.alreadyInflated_ = true;
			  inflate(getContext(), R.layout.my_expenses_list_item, this);
			  this.onViewChangedNotifier_.notifyViewChanged(this);
			 }
		  super.onFinishInflate();
		 }
		
	@Override
	public void onViewChanged(HasViews hasViews)
	{
		  // Field and id names differ: amount reads fenText, and hotelName is bound to the child
		  // with id orderId.
		  this.description = ((TextView)hasViews.findViewById(R.id.DescText));
		  this.amount = ((TextView)hasViews.findViewById(R.id.fenText));
		  this.cardId = ((TextView)hasViews.findViewById(R.id.cardIdText));
		  this.time = ((TextView)hasViews.findViewById(R.id.timeText));
		  this.hotelName = ((TextView)hasViews.findViewById(R.id.orderId));
	}
}
