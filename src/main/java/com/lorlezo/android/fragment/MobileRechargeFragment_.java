/*
 * Binds the recharge screen's views by id once the view exists, wires the pay button to
 * onPayClicked and then calls initView. It also supplies the grid adapter during onCreate.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MobileRechargeGridAdapter_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 手机充值页面
 * 
 */
public final class MobileRechargeFragment_ extends
		com.lorlezo.android.fragment.MobileRechargeFragment implements HasViews, OnViewChangedListener {

	private View contentView_;

	/**
	 * Private notifier for this fragment; it is swapped in around onCreate so that the
	 * registration in injectDependencies attaches to it and not to another notifier.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public View findViewById(int id) {
		// Returns null before the view is created and after onDestroyView, so the lookups in
		// onViewChanged only work between those points.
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
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// The adapter is injected before the parent onCreate runs; the earlier notifier is
		// restored afterwards so other components keep theirs.
		injectDependencies(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onDestroyView() {
		contentView_ = null;
		super.onDestroyView();
	}

	private void injectDependencies(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		priceAdapter = MobileRechargeGridAdapter_.create(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires onViewChanged, which binds fields and then calls initView; the parent's view setup
		// therefore depends on this step.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews provider) {
		phoneEditText = ((EditText) provider.findViewById(R.id.phoneEditText));
		attributionText = ((TextView) provider.findViewById(R.id.attributionText));
		payButton = ((Button) provider.findViewById(R.id.payButton));
		layout = ((LinearLayout) provider.findViewById(R.id.layout));
		priceGrid = ((GridView) provider.findViewById(R.id.gridView));
		// The pay listener is attached only when the layout contains the button; the other fields
		// may be left null if their ids are absent.
		if (payButton != null) {
			payButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onPayClicked();
				}
			});
		}
		initView();
	}

	/**
	 * Builds this subclass, not the parent type, so the view binding above always takes effect,
	 * and passes on any arguments that were set.
	 */
	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, com.lorlezo.android.fragment.MobileRechargeFragment> {
		public com.lorlezo.android.fragment.MobileRechargeFragment build() {
			MobileRechargeFragment_ fragment_ = new MobileRechargeFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
