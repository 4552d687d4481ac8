/*
 * Adds setup hooks to HotelListMapFragmentNew. onCreate installs viewHelper, and init_ sets
 * myLocation and registers this fragment. Once the view is created, onViewCreated notifies
 * viewHelper and onViewChanged calls initMap. findViewById searches only rootView_, which holds
 * the map view between onCreateView and onDestroyView.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlezo.android.tools.MyLocationNew_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelListMapFragmentNew_
    extends HotelListMapFragmentNew
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the swap lasts only through
        // init_ and the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the view that SupportMapFragment creates. No layout is inflated here, so rootView_
        // stays null if the base returns none.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // myLocation is set before the base onCreate runs.
        myLocation = MyLocationNew_.getInstance(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HotelListMapFragmentNew>
    {


        @Override
        public HotelListMapFragmentNew build() {
            HotelListMapFragmentNew_ fragment_ = new HotelListMapFragmentNew_();
            // Builds this subclass so that its hooks run, with the builder's Bundle as arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initMap();
    }

}
