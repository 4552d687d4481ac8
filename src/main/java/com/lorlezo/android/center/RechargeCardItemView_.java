/*
 * Creates RechargeCardItemView in code, inflates recharge_card_list_item into it, and binds title,
 * money and layout by id. build calls onFinishInflate itself, because a view made with new gets no
 * such call from an inflater. The alreadyInflated_ flag keeps a later call from inflating the
 * layout a second time.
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

public final class RechargeCardItemView_ extends RechargeCardItemView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RechargeCardItemView_(Context context) {
        super(context);
        init_();
    }

    public static RechargeCardItemView build(Context context) {
        RechargeCardItemView_ instance = new RechargeCardItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.recharge_card_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The global notifier is swapped only while registering, so this view listens on its own
        // notifier and other views keep the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after inflation, so bind works only on an instance that build has returned.
        layout = ((LinearLayout) hasViews.findViewById(R.id.layout));
        money = ((TextView) hasViews.findViewById(R.id.money));
        title = ((TextView) hasViews.findViewById(R.id.title));
    }

}
