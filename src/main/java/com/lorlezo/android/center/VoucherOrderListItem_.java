/*
 * Subclass of VoucherOrderListItem that inflates layout_voucher_order into itself and binds its
 * six TextView fields. The constructor registers the view with its own notifier. build() then
 * calls onFinishInflate, which inflates and notifies, and that notification runs onViewChanged to
 * look the views up by id.
 */
package com.lorlezo.android.center;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoucherOrderListItem_
    extends VoucherOrderListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation so that a repeated onFinishInflate does not add a second copy of
     * the layout's children.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VoucherOrderListItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * The constructor alone leaves the text fields null. This calls onFinishInflate so the
     * returned item is ready to fill.
     */
    public static VoucherOrderListItem build(Context context) {
        VoucherOrderListItem_ instance = new VoucherOrderListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.layout_voucher_order, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current only while registering, then restores the previous
        // one, so the registration lands on this instance alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    public void onViewChanged(HasViews hasViews) {
        cardNameText = ((TextView) hasViews.findViewById(R.id.cardNameText));
        createTimeText = ((TextView) hasViews.findViewById(R.id.createTimeText));
        mobileText = ((TextView) hasViews.findViewById(R.id.mobileText));
        orderNoText = ((TextView) hasViews.findViewById(R.id.orderNoText));
        priceText = ((TextView) hasViews.findViewById(R.id.priceText));
        stateText = ((TextView) hasViews.findViewById(R.id.stateText));
    }

}
