/*
 * Connects HotelDetailHourOrderFragment to its views and to the injected login state using the
 * AndroidAnnotations notifier API. onCreate injects loginState and registers this object as a
 * view-change listener before the parent's onCreate runs. onCreateView records the view returned
 * by the parent, and onViewCreated then fires onViewChanged. onViewChanged looks up the button,
 * price text and refresh layout, attaches the booking click handler and finally calls initData.
 * FragmentBuilder_ creates instances of this subclass, so that this wiring is present.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.LoginStateNew_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelDetailHourOrderFragment_
    extends HotelDetailHourOrderFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is installed at the time, so
        // this instance's notifier is swapped in around injectFields_ and the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup made while no view
        // exists gives null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Runs only if the parent returns no view. It inflates with the container's layout
            // params but does not attach, because the fragment system does the attaching.
            contentView_ = inflater.inflate(R.layout.fragment_hotel_detail_hour_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById stops returning views from a destroyed hierarchy; the
        // parent still holds its own cached view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so loginState is in place before bookOrder can be reached.
        loginState = LoginStateNew_.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three lookups happen before initData, which needs refreshLayout to be set.
        orderButton = hasViews.findViewById(R.id.orderButton);
        roomPriceText = ((TextView) hasViews.findViewById(R.id.roomPriceText));
        refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipeRefreshWidget));
        // Null-checked, so a layout without this id leaves the button without a handler instead of
        // throwing.
        if (orderButton!= null) {
            orderButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HotelDetailHourOrderFragment_.this.bookOrder();
                }

            }
            );
        }
        initData();
    }

    @SuppressWarnings("unchecked")
    public static class FragmentBuilder_
        extends FragmentBuilder<HotelDetailHourOrderFragment_.FragmentBuilder_, HotelDetailHourOrderFragment>
    {


        @Override
        public HotelDetailHourOrderFragment build() {
            // Builds the subclass rather than the parent, so the injection and view wiring above
            // take effect; args holds whatever the builder collected.
            HotelDetailHourOrderFragment_ fragment_ = new HotelDetailHourOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
