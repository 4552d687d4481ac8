/*
 * Inflates the order line layout into this view once and then binds its name, rate and count
 * views; build creates the view and triggers inflation, so bind can be called after it.
 */
package com.lorlezo.android.commodity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommodityOrderItemView_ extends CommodityOrderItemView
        implements HasViews, OnViewChangedListener {
    /**
     * Guards inflation so a later call to onFinishInflate does not add the layout a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CommodityOrderItemView_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.layout_order_commodity, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier just long enough to register it, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CommodityOrderItemView build(Context context) {
        CommodityOrderItemView_ instance = new CommodityOrderItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs when notifyViewChanged fires after inflation.
        name = (TextView) hasViews.findViewById(R.id.name);
        rate = (TextView) hasViews.findViewById(R.id.rate);
        count = (TextView) hasViews.findViewById(R.id.count);
    }
}
