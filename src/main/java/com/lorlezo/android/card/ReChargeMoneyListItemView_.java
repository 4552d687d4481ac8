/*
 * Subclass of ReChargeMoneyListItemView that inflates its own layout and finds its child views.
 * build constructs an instance and calls onFinishInflate, which inflates recharge_money_list_item
 * into the view once and then fires onViewChangedNotifier_. That notifier's registered listener is
 * this view, so onViewChanged fills moneyText and checkedImage by id. bind depends on those
 * fields, so rows must come from build.
 */
package com.lorlezo.android.card;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReChargeMoneyListItemView_
    extends ReChargeMoneyListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a second onFinishInflate call from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ReChargeMoneyListItemView_(Context context) {
        super(context);
        init_();
    }

    public static ReChargeMoneyListItemView build(Context context) {
        ReChargeMoneyListItemView_ instance = new ReChargeMoneyListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.recharge_money_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current just long enough to register the listener on it, then
        // puts the earlier notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        moneyText = ((TextView) hasViews.findViewById(R.id.moneyText));
        checkedImage = hasViews.findViewById(R.id.checkedImage);
    }

}
