/*
 * Builds a HourRoomPriceListItemView that inflates layout_hour_price_item_view into itself, copies
 * its child views by id into the inherited fields, and wires the order button. init_ runs in the
 * constructor and also fetches the LoginState and LoginSkippingWay beans, so they are set before
 * any tap. build() then calls onFinishInflate, which inflates once and notifies, so onViewChanged
 * fills the fields.
 */
package com.lorlezo.android.hourRoom;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.login.LoginSkippingWay_;
import com.lorlezo.android.login.LoginState_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HourRoomPriceListItemView_
    extends HourRoomPriceListItemView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Prevents a second inflation if the framework calls onFinishInflate after build has already
     * done so.
     */
    private boolean alreadyInflated_ = false;

    public HourRoomPriceListItemView_(Context context) {
        super(context);
        init_();
    }

    public static HourRoomPriceListItemView build(Context context) {
        HourRoomPriceListItemView_ instance = new HourRoomPriceListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_hour_price_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is current only while registering, and the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each call to getInstance_ gives these beans the view's own context.
        loginState = LoginState_.getInstance_(getContext());
        loginSkippingWay = LoginSkippingWay_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        activityName = ((TextView) hasViews.findViewById(R.id.activityName));
        roomPrice = ((TextView) hasViews.findViewById(R.id.roomPrice));
        allTime = ((TextView) hasViews.findViewById(R.id.allTime));
        checkTime = ((TextView) hasViews.findViewById(R.id.checkTime));
        order = hasViews.findViewById(R.id.order);
        full = hasViews.findViewById(R.id.full);
        divider = hasViews.findViewById(R.id.divider);
        {
            // Only the order view gets a click listener; full and divider are only shown or
            // hidden.
            View view = order;
            if (view 	!= (null)) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HourRoomPriceListItemView_.this.order();
                    }

                }
                );
            }
        }
    }

}
