/*
 * Builds a ConditionListItemView that inflates condition_list_item into itself and fills name and
 * checkedImage. build runs the constructor, where init_ registers this view as a listener on its
 * own notifier. It then calls onFinishInflate, which inflates the layout once and fires that
 * notifier, so onViewChanged finds the child views before bind is used.
 */
package com.lorlezo.android.hotel;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConditionListItemView_
        extends ConditionListItemView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ConditionListItemView_(Context context) {
        super(context);
        init_();
    }

    public static ConditionListItemView build(Context context) {
        ConditionListItemView_ instance = new ConditionListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation to one pass; later calls only reach the superclass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.condition_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this view's notifier in as the current one just long enough to register, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        name = (TextView) hasViews.findViewById(R.id.name);
        checkedImage = hasViews.findViewById(R.id.checkedImage);
    }

}
