/*
 * Connects HotelDetailInfoFragment to its arguments, location helper and views through the
 * AndroidAnnotations notifier API. During onCreate it reads the hotel bean from the arguments and
 * injects the location helper before the parent's onCreate runs. After the view is created,
 * onViewChanged looks up the nine views, attaches click handlers to the call and address rows, and
 * then calls initViews. The static builder stores the bean under the "hotelDetailBean" key, which
 * loadArguments reads back. build returns this subclass, so the wiring runs.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.HotelDetailBean;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelDetailInfoFragment_
    extends HotelDetailInfoFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The fragment's current view; it is null outside the span from onCreateView to onDestroyView,
     * which makes findViewById return null.
     */
    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier while injectFields_ registers the listener, then
        // restores the previous notifier, so the registration lands on this fragment's own
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only if the parent supplies no view, using the container's layout params
        // without attaching, because the fragment system attaches the view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hotel_detail_info, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that lookups after the view is destroyed return null instead of stale views.
        rootView = null;
        super.onDestroyView();
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before the parent's onCreate, so hotelDetail is set by the time
        // initViews renders.
        loadArguments();
        locationHelper = MyLocationNew_.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating this fragment with a bean; the bean goes into the fragment's
     * arguments.
     */
    public static HotelDetailInfoFragment_ .FragmentBuilder_ builder() {
        return new HotelDetailInfoFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field that initViews and the click handlers use is looked up before initViews
        // runs.
        addressLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlHotelAddress));
        addressText = ((TextView) hasViews.findViewById(R.id.hotelAddress));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        callText = ((TextView) hasViews.findViewById(R.id.tvCall));
        hotelNameText = ((TextView) hasViews.findViewById(R.id.hotelName));
        roomInfoText = ((TextView) hasViews.findViewById(R.id.roomInfo));
        callLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlCall));
        introduceText = ((TextView) hasViews.findViewById(R.id.hotelIntroduce));
        serviceText = ((TextView) hasViews.findViewById(R.id.serviceInfo));
        // Each listener is attached only if its row exists in the layout.
        if (callLayout!= null) {
            callLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HotelDetailInfoFragment_.this.callHotel();
                }

            }
            );
        }
        if (addressLayout!= null) {
            addressLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HotelDetailInfoFragment_.this.openRoutePlan();
                }

            }
            );
        }
        initViews();
    }

    /**
     * Missing arguments or a missing key leave hotelDetail unchanged, which is null on a fresh
     * instance.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("hotelDetailBean")) {
                // The cast relies on the value having been stored by the builder's hotelDetailBean
                // method.
                hotelDetail = ((HotelDetailBean) args.getSerializable("hotelDetailBean"));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static class FragmentBuilder_
        extends FragmentBuilder<HotelDetailInfoFragment_.FragmentBuilder_, HotelDetailInfoFragment>
    {


        public HotelDetailInfoFragment build() {
            // Creates the subclass so that argument loading and view wiring run, and hands it the
            // collected args.
            HotelDetailInfoFragment_ fragment_ = new HotelDetailInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public HotelDetailInfoFragment_.FragmentBuilder_ hotelDetailBean(HotelDetailBean hotelDetail) {
            // The key must match the one loadArguments reads; the bean travels as a Serializable.
            args.putSerializable("hotelDetailBean", hotelDetail);
            return this;
        }

    }

}
