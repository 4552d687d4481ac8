/*
 * Inflates layout_item_jpushmanage into itself and assigns the message, remind, time and icon
 * child views inherited from JPushManageItemView. The constructor registers this view on its
 * private notifier. build calls onFinishInflate, which inflates once and notifies, so that
 * onViewChanged runs right after the children exist. Use build, or let layout inflation call
 * onFinishInflate, before touching those fields.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JPushManageItemView_ extends JPushManageItemView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public JPushManageItemView_(Context context) {
        super(context);
        registerCallbacks();
    }

    public static JPushManageItemView build(Context context) {
        JPushManageItemView_ instance = new JPushManageItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen only once even if onFinishInflate is called again later.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.layout_item_jpushmanage, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Registers this view as listener on its own notifier, then restores the previous one
    private void registerCallbacks() {
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        messageText = (TextView) hasViews.findViewById(R.id.jpushMessage);
        // remindView and iconView are kept as plain View, so only the two text ids are cast to
        // TextView.
        remindView =  hasViews.findViewById(R.id.jpushRemind);
        timeText = (TextView) hasViews.findViewById(R.id.jpushTime);
        iconView = hasViews.findViewById(R.id.jpushIcon);
    }

}
