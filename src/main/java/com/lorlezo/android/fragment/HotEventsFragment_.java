/*
 * Does the view binding and injection for HotEventsFragment through the AndroidAnnotations
 * notifier API. onCreate fills loginState and adapter. onViewCreated then triggers onViewChanged,
 * which looks up the views, attaches the row click handler and shows the header. onViewCreated
 * runs before onActivityCreated, so the views are bound by the time the parent's setup uses them.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.PromotionsListAdapter_;
import com.lorlezo.android.beans.PromotionBean;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.views.HeadView;
import com.viewpagerindicator.LinePageIndicator;

public final class HotEventsFragment_
	extends HotEventsFragment
	implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

	private View contentView;
	private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This notifier is active only while initInjections registers the fragment as a listener;
		// the previous one is restored afterwards.
		org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
		initInjections(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
	}

	/**
	 * Lookups go through the kept content view and return null once the view has been destroyed.
	 */
	public View findViewById(int id) {
		if (contentView == null) {
			return null;
		}
		return contentView.findViewById(id);
	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		// The parent returns its reused root view, which becomes the search root for findViewById.
		contentView = super.onCreateView(inflater, container, savedInstanceState);
		return contentView;
	}

	@Override
	public void onDestroyView() {
		contentView = null;
		super.onDestroyView();
	}

	private void initInjections(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		loginState = LoginStateNew_.getInstance(getActivity());
		adapter = PromotionsListAdapter_.create(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
		headView = ((HeadView) finder.findViewById(R.id.headView));
		bannerViewPager = ((ViewPager) finder.findViewById(R.id.bannerViewPager));
		listView = ((XListView) finder.findViewById(R.id.xListView));
		clearButton = ((View) finder.findViewById(R.id.txtclear));
		indicator = ((LinePageIndicator) finder.findViewById(R.id.indicator));
		// Each tapped row's adapter item is passed to openPromotion.
		if (listView!= null) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					HotEventsFragment_.this.openPromotion(((PromotionBean) parent.getAdapter().getItem(position)));
				}

			});
		}
		// Called after every view is assigned, because showHeader uses headView at once and also
		// starts the free-login URL request.
		showHeader();
	}

	public static class FragmentBuilder_
		extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder_, HotEventsFragment>
	{


		@Override
		public HotEventsFragment build() {
			// The builder always produces this subclass, so the wiring above runs.
			HotEventsFragment_ fragment_ = new HotEventsFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

	}

}
