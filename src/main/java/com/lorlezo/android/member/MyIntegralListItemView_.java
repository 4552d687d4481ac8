/*
 * Makes the row view usable from code: build constructs it, then calls onFinishInflate to inflate
 * the layout into itself, which makes the notifier call onViewChanged to look up the four
 * TextViews by id. init_ registers this view as a listener on its own notifier during
 * construction, so the lookup fires for this instance's inflation.
 */
package com.lorlezo.android.member;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyIntegralListItemView_ extends MyIntegralListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice, since build calls onFinishInflate and the framework may call
     * it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyIntegralListItemView_(Context context) {
        super(context);
        init_();
    }

    public static MyIntegralListItemView build(Context context) {
        MyIntegralListItemView_ instance = new MyIntegralListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.my_integral_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this view's notifier the current one so the registration lands on it,
        // then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cardIdText = ((TextView) hasViews.findViewById(R.id.cardIdText));
        timeText = ((TextView) hasViews.findViewById(R.id.timeText));
        descText = ((TextView) hasViews.findViewById(R.id.descText));
        pointText = ((TextView) hasViews.findViewById(R.id.pointText));
    }

}
