/*
 * Wires the card-recharge screen's views, click actions and amount-grid adapter into
 * CardRechargeFragment through the annotation library's view-change callbacks. onCreate registers
 * this fragment as a listener and creates the adapter. onCreateView keeps the root view that
 * findViewById searches. onViewCreated then fires onViewChanged, which looks up every view field,
 * attaches the three click handlers and finally calls setupViews. The builder returns this
 * subclass with the given arguments.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.CardRechargeGridAdapter_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardRechargeFragment_ extends CardRechargeFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static notifier is swapped in only for the span of onCreate, so the registration in
		// initAdapter lands on this fragment's own notifier. Restoring the previous one afterwards
		// keeps other components from registering here.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		initAdapter(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		if (contentView_ == null) {
			return null;
		}
		return contentView_.findViewById(id);
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		contentView_ = null;
		super.onDestroyView();
	}

	/**
	 * The adapter is created in onCreate, before any view exists, so it is ready when setupViews
	 * runs after binding.
	 */
	private void initAdapter(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		amountAdapter = CardRechargeGridAdapter_.create(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding needs the root view stored by onCreateView, so it can only run once the view has
		// been created.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Only the three click targets are null-checked. The casts accept a missing view as null
		// and fail only if an id resolves to a different widget type.
		cardLayout = (LinearLayout) hasViews.findViewById(R.id.cardLayout);
		cardNoView = (TextView) hasViews.findViewById(R.id.cardNo);
		amountGrid = (GridView) hasViews.findViewById(R.id.gridView);
		rechargeLayout = (LinearLayout) hasViews.findViewById(R.id.layout);
		cardTypeNameView = (TextView) hasViews.findViewById(R.id.cardName);
		chooseLayout = (RelativeLayout) hasViews.findViewById(R.id.chooseLayout);
		submitButton = (Button) hasViews.findViewById(R.id.confirm);
		moneyView = (TextView) hasViews.findViewById(R.id.balance);
        if (submitButton!= null)
	{
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onRechargeClick();
			}
		});
	}
		View view = hasViews.findViewById(R.id.choose);
		if (view!= null)
	{
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openMemberCards();
			}
		});
	}
		view = hasViews.findViewById(R.id.cardChoose);
		if (view!= null)
	{
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openCardList();
			}
		});
	}
		// Runs last, so setupViews sees every field bound and every listener attached.
		setupViews();
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CardRechargeFragment> {

		/**
		 * The base type is declared as the result, but the object built is always this subclass,
		 * so the view wiring above takes effect.
		 */
		public CardRechargeFragment build() {
			CardRechargeFragment_ fragment_ = new CardRechargeFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
