/*
 * Concrete subclass that supplies HotelRoomPriceListItemView with its child views, its login
 * helpers and its click wiring. The constructor registers with a per-instance
 * OnViewChangedNotifier and fetches the LoginState and LoginSkippingWay instances. build then
 * calls onFinishInflate, which inflates hotel_room_price_list_item once and triggers
 * onViewChanged. That method looks up the children and attaches listeners for privilegeText,
 * prepay and order. Rows should be created through build so every field is set before bind.
 */
package com.lorlezo.android.hotel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.login.LoginSkippingWay_;
import com.lorlezo.android.login.LoginState_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelRoomPriceListItemView_
        extends HotelRoomPriceListItemView
        implements HasViews,
        OnViewChangedListener {

    /**
     * Stops a repeated onFinishInflate call from inflating the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HotelRoomPriceListItemView_(Context context) {
        super(context);
        init_();
    }

    public static HotelRoomPriceListItemView build(Context context) {
        HotelRoomPriceListItemView_ instance = new HotelRoomPriceListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.hotel_room_price_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is swapped in only while registering and the previous one is
        // restored, so the registration reaches this instance without disturbing an outer
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The login helpers are fetched during construction, so they are present before any tap
        // reaches prepay or order.
        loginState = LoginState_.getInstance_(getContext());
        loginSkippingWay = LoginSkippingWay_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups are by layout id; a view absent from the layout leaves its field null, and its
        // listener is then skipped by the null checks below.
        activityName = (TextView) hasViews.findViewById(R.id.activityName);
        privilegeText = (TextView) hasViews.findViewById(R.id.privilegeText);
        priceLayout = (LinearLayout) hasViews.findViewById(R.id.priceLayout);
        roomPrice = (TextView) hasViews.findViewById(R.id.roomPrice);
        preferentialText = (TextView) hasViews.findViewById(R.id.preferentialText);
        integralText = (TextView) hasViews.findViewById(R.id.integralText);
        divider = hasViews.findViewById(R.id.divider);
        fullRoom = hasViews.findViewById(R.id.fullRoom);
        order = (TextView) hasViews.findViewById(R.id.order);
        prepay = hasViews.findViewById(R.id.prepay);
        {
            // Tapping privilegeText opens the points rules dialog.
            View view = privilegeText;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelRoomPriceListItemView_.this.privilegeText();
                    }
                });
            }
        }
        {
            // prepay and order both route through the base class's login check before reserving.
            View view = prepay;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelRoomPriceListItemView_.this.prepay();
                    }
                });
            }
        }
        {
            View view = order;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelRoomPriceListItemView_.this.order();
                    }
                });
            }
        }
    }

}
