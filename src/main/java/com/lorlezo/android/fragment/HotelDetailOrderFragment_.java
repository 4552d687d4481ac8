/*
 * Binds the views and the adapter into HotelDetailOrderFragment. onCreate installs viewHelper as
 * the current notifier while init_ registers this fragment and creates the adapter. Once the view
 * exists, onViewCreated notifies viewHelper, and onViewChanged looks up the list and the swipe
 * widget by id, then calls setupData. findViewById searches rootView_, which onCreateView sets and
 * onDestroyView clears.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.HotelDeatilOrderListAdapter_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelDetailOrderFragment_
    extends HotelDetailOrderFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ go to viewHelper; the previous notifier is
        // restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView return null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_hotel_detail_order, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created in onCreate, well before onDataLoaded can use it.
        adapter = HotelDeatilOrderListAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HotelDetailOrderFragment>
    {


        @Override
        public HotelDetailOrderFragment build() {
            // Builds this subclass rather than the base class so that the view binding runs, and
            // attaches the builder's arguments.
            HotelDetailOrderFragment_ fragment_ = new HotelDetailOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        expandableListView = ((ExpandableListView) hasViews.findViewById(R.id.expandableListView));
        swipeRefreshWidget = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipeRefreshWidget));
        // Called last because setupData uses swipeRefreshWidget.
        setupData();
    }

}
