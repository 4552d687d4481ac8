/*
 * Inflates the integral_form_item_view layout into this RelativeLayout once and binds its title
 * and integral text views through the AndroidAnnotations view-change notifier. The constructor
 * registers the view as a listener on its own notifier. build() then calls onFinishInflate, which
 * inflates the layout and notifies, so onViewChanged can look up both views.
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

public final class IntegralFormItemView_ extends IntegralFormItemView implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and the views are bound only once, even if
     * the method runs more than once, as when build() calls it directly.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IntegralFormItemView_(Context context) {
        super(context);
        init_();
    }

    public static IntegralFormItemView build(Context context) {
        IntegralFormItemView_ instance = new IntegralFormItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the inflated children to this view, and this must
            // happen before the notify below so that findViewById can find them.
            RelativeLayout.inflate(getContext(), R.layout.integral_form_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener registers with whichever notifier is current, so this
        // view's own notifier is swapped in first and the previous one is restored afterwards,
        // tying the listener to this instance alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.findViewById(R.id.title));
        integral = ((TextView) hasViews.findViewById(R.id.integral));
    }

}
