/*
 * Builds a RechargeCardItemView. The constructor registers the view on its own notifier. build
 * calls onFinishInflate, which inflates recharge_card_list_item into the view once and fires the
 * notifier. onViewChanged then assigns the layout and the two text fields that bindCard styles and
 * fills.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargeCardItemView_
    extends RechargeCardItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Records the first inflation so later onFinishInflate calls skip it.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public RechargeCardItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    /**
     * Returns an inflated, bound card that is ready for bindCard.
     */
    public static RechargeCardItemView build(Context context) {
        RechargeCardItemView_ instance = new RechargeCardItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.recharge_card_list_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Points the static current notifier at this view's notifier for the registration, then
        // restores the earlier one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The ids title and money feed titleText and moneyText. The layout id is the container
        // whose background bindCard replaces.
        layout = ((LinearLayout) finder.findViewById(R.id.layout));
        titleText = ((TextView) finder.findViewById(R.id.title));
        moneyText = ((TextView) finder.findViewById(R.id.money));
    }

}
