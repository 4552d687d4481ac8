/*
 * Binds the profile screen's views after the view is created: name and phone text, six medal
 * images, the portrait, the header and a menu list. It wires portrait, medal-area and menu-row
 * taps to the parent's handlers, then calls initView. During onCreate it injects the menu adapter
 * and the login-state instance so they exist before initView runs.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.FaXianListAdapter_;
import com.lorlezo.android.beans.MoreListItemBean;
import com.lorlezo.android.tools.LoginStateNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyHomeInfoFragment_ extends
		com.lorlezo.android.fragment.MyHomeInfoFragment implements HasViews,
		OnViewChangedListener {

	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, since lookups go through the
		// stored content view.
		if (contentView_ == null) {
			return null;
		}
		return contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		return contentView_;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this fragment's notifier so the registration in injectDependencies binds to it,
		// then restores the previous notifier after the parent onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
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
		menuAdapter = FaXianListAdapter_.create(getActivity());
		// LoginStateNew_.getInstance is called with the activity, which exists by the time
		// onCreate runs.
		loginState = LoginStateNew_.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Calls back into onViewChanged, so the fields are bound and initView runs only after the
		// parent has set up its view.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews provider) {
		// The field-to-id mapping does not follow names: nickText reads R.id.userName, signText
		// reads R.id.userPhone and listView reads R.id.moreList.
		nickText = (TextView) provider.findViewById(R.id.userName);
		medalImage2 = (ImageView) provider.findViewById(R.id.medal2);
		listView = (ListView) provider.findViewById(R.id.moreList);
		signText = (TextView) provider.findViewById(R.id.userPhone);
		medalImage3 = (ImageView) provider.findViewById(R.id.medal3);
		portraitView = (ImageView) provider.findViewById(R.id.myPhotoImage);
		medalImage6 = (ImageView) provider.findViewById(R.id.medal6);
		medalImage5 = (ImageView) provider.findViewById(R.id.medal5);
		medalImage1 = (ImageView) provider.findViewById(R.id.medal1);
		headView = (HeadView) provider.findViewById(R.id.headView);
		medalImage4 = (ImageView) provider.findViewById(R.id.medal4);
		if (portraitView != null) {
			portraitView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MyHomeInfoFragment_.this.showPhotoDialog();
				}
			});
		}
		// Only needed for its click listener, so it is looked up into a local variable and not
		// kept in a field.
		View view_myMedalLayout = provider.findViewById(R.id.myMedalLayout);
		if (view_myMedalLayout != null) {
			view_myMedalLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MyHomeInfoFragment_.this.layoutMedal();
				}
			});
		}
		// Each listener is attached only when its view is found, so a layout without one of these
		// ids still loads, leaving that tap unhandled.
		if (listView != null) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@SuppressWarnings("unchecked")
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Each row's adapter item is cast to MoreListItemBean before it is handed to
					// onMenuItemClick.
					MyHomeInfoFragment_.this.onMenuItemClick(((MoreListItemBean) parent
							.getAdapter().getItem(position)));
				}
			});
		}
		initView();
	}

	public static class FragmentBuilder_
			extends
			FragmentBuilder<FragmentBuilder_, com.lorlezo.android.fragment.MyHomeInfoFragment> {
		/**
		 * Returns this subclass so that the injection and binding above apply to any fragment
		 * built this way.
		 */
		public com.lorlezo.android.fragment.MyHomeInfoFragment build() {
			MyHomeInfoFragment_ fragment_ = new MyHomeInfoFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
