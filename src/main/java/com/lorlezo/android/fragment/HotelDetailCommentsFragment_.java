/*
 * Supplies HotelDetailCommentsFragment with its arguments, adapter and views through the
 * AndroidAnnotations notifier API. onCreate reads the "hotelDetailBean" and "hotelID" arguments
 * and creates the adapter. onViewCreated then triggers onViewChanged, which binds the views and
 * calls initData. The builder stores both values under the same keys readArguments reads, so they
 * must be set before build.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.HotelCommentListAdapter_;
import com.lorlezo.android.beans.HotelDetailBean;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;

public final class HotelDetailCommentsFragment_
	extends HotelDetailCommentsFragment
	implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

	private View contentView;
	private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This notifier is active only while initInjections registers the fragment; the previous
		// one is restored afterwards.
		org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
		initInjections(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
	}

	public View findViewById(int id) {
		if (contentView == null) {
			return null;
		}
		return contentView.findViewById(id);
	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		contentView = super.onCreateView(inflater, container, savedInstanceState);
		// If the parent returns no view, the same layout is inflated with the container as parent
		// but not attached to it.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_hotel_comment_list, container, false);
		}
		return contentView;
	}

	@Override
	public void onDestroyView() {
		contentView = null;
		super.onDestroyView();
	}

	private void initInjections(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
		// Arguments are read before super.onCreate, so hotelDetail and hotelId are set before
		// initData sends the request and computes the rating; a missing key leaves its field null.
		readArguments();
		adapter = HotelCommentListAdapter_.create(getActivity());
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
		noDataView = ((NoDataView) finder.findViewById(R.id.noDataCue));
		commentCountText = ((TextView) finder.findViewById(R.id.allCommentsText));
		progressBar = ((ProgressBar) finder.findViewById(R.id.progressBar));
		headView = ((HeadView) finder.findViewById(R.id.headView));
		percentageText = ((TextView) finder.findViewById(R.id.percentageText));
		commentList = ((LoadMoreListView) finder.findViewById(R.id.hotleCommentList));
		// initData runs only after every view is assigned, because it uses them at once.
		initData();
	}

	private void readArguments() {
		Bundle args_ = getArguments();
		if (args_!= null) {
			if (args_.containsKey("hotelDetailBean")) {
				hotelDetail = ((HotelDetailBean) args_.getSerializable("hotelDetailBean"));
			}
			if (args_.containsKey("hotelID")) {
				hotelId = args_.getString("hotelID");
			}
		}
	}

	public static class FragmentBuilder_
		extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder_, HotelDetailCommentsFragment>
	{


		@Override
		public HotelDetailCommentsFragment build() {
			HotelDetailCommentsFragment_ fragment_ = new HotelDetailCommentsFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		/**
		 * The key must match the one readArguments looks up; the same holds for hotelId.
		 */
		public FragmentBuilder_ hotelDetail(HotelDetailBean hotelDetail) {
			args.putSerializable("hotelDetailBean", hotelDetail);
			return this;
		}

		public FragmentBuilder_ hotelId(String hotelId) {
			args.putString("hotelID", hotelId);
			return this;
		}

	}

}
