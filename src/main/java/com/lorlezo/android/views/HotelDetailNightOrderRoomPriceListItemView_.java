/*
 * Creates the night order price row by inflating hotel_detail_night_order_room_price_list_item
 * into itself. It binds the price, name, order and full-room views by id and wires the order
 * view's click to onOrderClick. initInjections also fills loginState from
 * LoginStateNew_.getInstance, so the login check has a value from construction onward. build()
 * calls onFinishInflate explicitly, so a row made in code is ready for bindData.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.LoginStateNew_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelDetailNightOrderRoomPriceListItemView_ extends HotelDetailNightOrderRoomPriceListItemView implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier contextHolder = new OnViewChangedNotifier();

    public HotelDetailNightOrderRoomPriceListItemView_(Context context) {
        super(context);
        initInjections();
    }

    public static HotelDetailNightOrderRoomPriceListItemView build(Context context) {
        HotelDetailNightOrderRoomPriceListItemView_ instance = new HotelDetailNightOrderRoomPriceListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // viewInflated keeps repeated onFinishInflate calls from inflating the layout a second
        // time.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.hotel_detail_night_order_room_price_list_item, this);
            contextHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initInjections() {
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(contextHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Runs while this view's notifier is current; getContext() is already set because
        // super(context) has completed.
        this.loginState = LoginStateNew_.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // The list price view is bound from the menshijia id.
        this.listPriceText = ((TextView) provider.findViewById(R.id.menshijia));
        this.fullRoomDivider = provider.findViewById(R.id.fullRoomDivider);
        this.roomName = ((TextView) provider.findViewById(R.id.roomName));
        this.fullRoom = provider.findViewById(R.id.fullRoom);
        this.roomPriceText = ((TextView) provider.findViewById(R.id.roomPrice));
        this.orderDivider = provider.findViewById(R.id.orderDivider);
        this.orderButton = provider.findViewById(R.id.order);
        // The order view is the only one given a click listener; fullRoom has none.
        if (this.orderButton != null) {
            this.orderButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HotelDetailNightOrderRoomPriceListItemView_.this.onOrderClick();
                }
            });
        }
    }
}
