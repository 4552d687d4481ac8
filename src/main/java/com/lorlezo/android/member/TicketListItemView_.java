package com.lorlezo.android.member;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TicketListItemView_ extends TicketListItemView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public TicketListItemView_(Context context) {
        super(context);
        init_();
    }

    public static TicketListItemView build(Context context) {
        TicketListItemView_ instance = new TicketListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ticket_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        moneyLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.moneyLayout);
        moneyText = (TextView) hasViews.internalFindViewById(R.id.moneyText);
        discountLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.discountLayout);
        discountText = (TextView) hasViews.internalFindViewById(R.id.discountText);
        tipText = (TextView) hasViews.internalFindViewById(R.id.tipText);
        worth = (TextView) hasViews.internalFindViewById(R.id.worth);
        count = (TextView) hasViews.internalFindViewById(R.id.count);
    }

}
