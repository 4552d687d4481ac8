/*
 * Connects HotelDetailNightOrderFragment to its list adapter and views through the
 * AndroidAnnotations notifier API. onCreate creates the adapter and registers this object as a
 * view-change listener before the parent's onCreate runs. After the view is created, onViewChanged
 * looks up the refresh layout and list and then calls initData, which starts the first load.
 * FragmentBuilder_ builds this subclass, so that the wiring is present.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.HotelDeatilNightOrderListAdapter_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelDetailNightOrderFragment_
    extends HotelDetailNightOrderFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is installed at the time, so
        // this instance's notifier is swapped in around injectFields_ and the previous one
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null while no view exists, before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Runs only if the parent gives no view; it inflates with the container's params
            // without attaching.
            contentView_ = inflater.inflate(R.layout.fragment_hotel_detail_night_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that lookups stop reaching a destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before the parent's onCreate, so the adapter is ready before any load can
        // finish.
        adapter = HotelDeatilNightOrderListAdapter_.create(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are bound before initData, which uses refreshLayout right away and whose load
        // fills listView.
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipeRefreshWidget));
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        initData();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HotelDetailNightOrderFragment_.FragmentBuilder_, HotelDetailNightOrderFragment>
    {


        @Override
        public HotelDetailNightOrderFragment build() {
            // Creates the subclass so the adapter injection and view wiring take effect, and
            // passes along the collected args.
            HotelDetailNightOrderFragment_ fragment_ = new HotelDetailNightOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
