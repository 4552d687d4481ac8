/*
 * Inflates faxian_list_new_item into itself and assigns the child views that the parent's bind
 * method writes to. The constructor registers this object as listener on its own
 * OnViewChangedNotifier. build then calls onFinishInflate, which inflates the layout and fires
 * that notifier, whose callback onViewChanged looks up the fields by id. Instances should come
 * from build, or from layout inflation calling onFinishInflate, before bind is used.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FaXianNewListItemView_ extends FaXianNewListItemView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so a repeated call does not add the layout's children a
     * second time or re-run the lookups.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FaXianNewListItemView_(Context context) {
        super(context);
        registerCallbacks();
    }

    public static FaXianNewListItemView build(Context context) {
        FaXianNewListItemView_ instance = new FaXianNewListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.faxian_list_new_item, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Registers this view as listener on its own notifier, then restores the previous one
    private void registerCallbacks() {
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Putting the previous notifier back keeps this registration from capturing listeners
        // meant for views created afterwards.
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        faxianDescText = (TextView) hasViews.findViewById(R.id.faxianDescText);
        faxianTitleText = (TextView) hasViews.findViewById(R.id.faxianTitleText);
        faxianImage = (ImageView) hasViews.findViewById(R.id.faxianImage);
        faxianNewImg = (ImageView) hasViews.findViewById(R.id.faxianNewImg);
        notifyNum = (TextView) hasViews.findViewById(R.id.faxianNotifyNum);
    }

}
