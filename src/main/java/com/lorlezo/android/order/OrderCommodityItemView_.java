/*
 * Concrete OrderCommodityItemView that inflates the commodity row layout into itself. The
 * constructor registers this view on its own notifier; the first onFinishInflate inflates the
 * layout and fires that notifier, which calls onViewChanged to look up title and price by id.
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

public final class OrderCommodityItemView_
    extends OrderCommodityItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderCommodityItemView_(Context context) {
        super(context);
        init_();
    }

    public static OrderCommodityItemView build(Context context) {
        OrderCommodityItemView_ instance = new OrderCommodityItemView_(context);
        // A view constructed in code gets no inflation callback, so build calls it; otherwise
        // title and price stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second call from inflating the layout again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_commodity_order, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this instance's notifier so the static register call attaches the listener to
        // it, then restores the earlier notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.findViewById(R.id.title));
        price = ((TextView) hasViews.findViewById(R.id.price));
    }

}
