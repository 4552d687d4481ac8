/*
 * Connects CompleteOrdersFragment to its list view, empty-state view and order adapter through the
 * annotation library's view-change callbacks. onCreate registers this fragment as a listener and
 * creates the adapter before any view exists. onViewCreated triggers onViewChanged, which attaches
 * the adapter and the item-click handler and then starts loading from page 1.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.MyNewOrderListAdapter_;
import com.lorlezo.android.beans.MyNewOrderManagerBean;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompleteOrdersFragment_ extends CompleteOrdersFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swapped-in notifier makes the registration in initAdapter bind to this fragment
        // only; the previous one is restored after the base onCreate.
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

    private void initAdapter(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created once per fragment instance and reused by every view created later.
        orderListAdapter = MyNewOrderListAdapter_.create(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadMoreListView = (LoadMoreListView) hasViews.findViewById(R.id.loadMoreListView);
        noDataView = (NoDataView) hasViews.findViewById(R.id.noDataCue);
        if (loadMoreListView!= null)
	{
		loadMoreListView.setAdapter(orderListAdapter);
		loadMoreListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
				// The clicked row's order is taken from the adapter by position and passed on to
				// compute needPay and open the detail screen.
				openOrderDetail(((MyNewOrderManagerBean) parent.getAdapter().getItem(position)));
			}
		});
	}

	// This runs each time the view is created, even when the base reuses its cached root view, so
	// every recreation reloads from page 1. It runs even if the list view was not found.
	refresh();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CompleteOrdersFragment> {

        @Override
        public CompleteOrdersFragment build() {
            CompleteOrdersFragment_ fragment_ = new CompleteOrdersFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
