/*
 * Builds the order row in code. build constructs the view, init_ registers it with its own
 * OnViewChangedNotifier, and onFinishInflate inflates my_orders_list_item once and notifies. That
 * notification runs onViewChanged, which looks up each TextView by id. The parent's bind can be
 * used only after build returns, since the fields are null until then.
 */
package com.lorlezo.android.order;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelOrderListItemView_
        extends HotelOrderListItemView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HotelOrderListItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate by hand, because a view created in code is never inflated from XML and
     * nothing else would trigger it.
     */
    public static HotelOrderListItemView build(Context context) {
        HotelOrderListItemView_ instance = new HotelOrderListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.my_orders_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only while registering and then restored, so this
        // listener lands on this view's own notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        roomNameTextView = (TextView) hasViews.findViewById(R.id.roomNameTextView);
        roomCountTextView = (TextView) hasViews.findViewById(R.id.roomCountTextView);
        totalNightTextView = (TextView) hasViews.findViewById(R.id.totalNightTextView);
        hotelNameTextView = (TextView) hasViews.findViewById(R.id.hotelNameTextView);
        checkInOutTimeTextView = (TextView) hasViews.findViewById(R.id.checkInOutTimeTextView);
        signText = (TextView) hasViews.findViewById(R.id.signText);
        priceTextView = (TextView) hasViews.findViewById(R.id.priceTextView);
        roomInfoText = (TextView) hasViews.findViewById(R.id.roomInfoText);
        goodsText = (TextView) hasViews.findViewById(R.id.goodsText);
    }

}
