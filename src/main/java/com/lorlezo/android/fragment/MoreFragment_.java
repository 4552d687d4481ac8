/*
 * Binds the menu list and header by id after the view is created, routes list taps to
 * handleItemClick, and then calls initView. It injects the list adapter during onCreate.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MoreListAdapter_;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreFragment_ extends com.lorlezo.android.fragment.MoreFragment implements HasViews, OnViewChangedListener {

	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public View findViewById(int id) {
		// Null outside the span from onCreateView to onDestroyView, so view lookups only succeed
		// while the view exists.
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
		// The adapter must exist before onViewChanged runs initView, which attaches it to the
		// list; the previous notifier is restored so registration stays scoped to this fragment.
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
		moreAdapter = MoreListAdapter_.create(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Triggers onViewChanged with this fragment as the provider, which binds the fields listed
		// there.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews provider) {
		moreList = ((ListView) provider.findViewById(R.id.moreList));
		headView = ((HeadView) provider.findViewById(R.id.headView));

		if (moreList != null) {
			// The tapped row's item is cast to MoreListItemBean, which assumes the adapter holds
			// only that type.
			moreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@SuppressWarnings("unchecked")
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					MoreFragment_.this.handleItemClick(((MoreListItemBean) parent.getAdapter().getItem(position)));
				}
			});
		}
		initView();
	}

	/**
	 * Builds this subclass so that view binding and click routing always apply to the returned
	 * fragment.
	 */
	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, com.lorlezo.android.fragment.MoreFragment> {

		@Override
		public MoreFragment build() {
			MoreFragment_ fragment_ = new MoreFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
