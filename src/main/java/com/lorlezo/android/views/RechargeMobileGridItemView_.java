/*
 * Builds a RechargeMobileGridItemView. The constructor registers the view on a notifier of its
 * own. build calls onFinishInflate, which inflates recharge_mobile_list_item once and fires that
 * notifier. onViewChanged then assigns the container and the three texts that bindPrice styles and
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

public final class RechargeMobileGridItemView_
    extends RechargeMobileGridItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Becomes true on the first onFinishInflate, so repeat calls do nothing beyond calling the
     * parent.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public RechargeMobileGridItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    /**
     * Creates the cell and inflates it at once, so bindPrice can be called on the result.
     */
    public static RechargeMobileGridItemView build(Context context) {
        RechargeMobileGridItemView_ instance = new RechargeMobileGridItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.recharge_mobile_list_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Makes this view's notifier current during registration, then puts the previous notifier
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The ids don't follow the field names: discount feeds inpriceText, text feeds labelText
        // and money feeds faceValueText.
        inpriceText = ((TextView) finder.findViewById(R.id.discount));
        labelText = ((TextView) finder.findViewById(R.id.text));
        layout = ((LinearLayout) finder.findViewById(R.id.layout));
        faceValueText = ((TextView) finder.findViewById(R.id.money));
    }

}
