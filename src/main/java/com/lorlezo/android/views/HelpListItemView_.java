/*
 * Builds a help row by inflating help_list_item into itself and binding questionText and
 * answerText by id. The constructor registers the view with its own notifier, and onFinishInflate
 * inflates once and fires it, which runs onViewChanged. build() calls onFinishInflate itself,
 * because a view created in code gets no inflation callback from the framework and would otherwise
 * keep null text views.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpListItemView_ extends HelpListItemView implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier contextHolder = new OnViewChangedNotifier();

    public HelpListItemView_(Context context) {
        super(context);
        initInjections();
    }

    public static HelpListItemView build(Context context) {
        HelpListItemView_ instance = new HelpListItemView_(context);
        // Without this explicit call, bindData would dereference null text views on a row created
        // through build().
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.help_list_item, this);
            contextHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initInjections() {
        // Registers this view with its own notifier, then restores whichever notifier was current
        // before.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(contextHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        this.questionText = ((TextView) provider.findViewById(R.id.questionText));
        this.answerText = ((TextView) provider.findViewById(R.id.answerText));
    }
}
