/*
 * Builds night-price row views. The constructor's init_ registers onViewChanged with a
 * per-instance notifier. The first onFinishInflate, called by build, inflates the row layout into
 * the view and fires that notifier, so onViewChanged fills the five text fields by id. A view made
 * with the plain constructor and never passed through onFinishInflate keeps those fields null.
 */
package com.lorlezo.android.submitOrder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WeekInfoListItemView_
        extends WeekInfoListItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls do not inflate the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WeekInfoListItemView_(Context context) {
        super(context);
        init_();
    }

    public static WeekInfoListItemView build(Context context) {
        WeekInfoListItemView_ instance = new WeekInfoListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.week_info_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the current notifier, so this one is swapped in only for the call
        // and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is matched to the child whose id has the same name.
        time = (TextView) hasViews.findViewById(R.id.time);
        week = (TextView) hasViews.findViewById(R.id.week);
        price = (TextView) hasViews.findViewById(R.id.price);
        roomType = (TextView) hasViews.findViewById(R.id.roomType);
        rooms = (TextView) hasViews.findViewById(R.id.rooms);
    }

}
