/*
 * Inflates layout_order_pay_way_item into the view and wires the parent's view fields. build
 * creates the instance and calls onFinishInflate by hand, which inflates once and then notifies
 * the private notifier. That notifier calls onViewChanged, where each child view is looked up by
 * id and stored. The listener is registered from the constructor through init_, so it is in place
 * before the first notification.
 */
package com.lorlezo.android.payment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderPayWayItemView_ extends OrderPayWayItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when onFinishInflate runs both from build and from the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderPayWayItemView_(Context context) {
        super(context);
        init_();
    }

    public static OrderPayWayItemView build(Context context) {
        OrderPayWayItemView_ instance = new OrderPayWayItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_order_pay_way_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener works on the static current notifier, so this view's
        // notifier is swapped in just long enough to register the view. The previous notifier is
        // then restored for any other view being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        logo = ((ImageView) hasViews.findViewById(R.id.logo));
        name = ((TextView) hasViews.findViewById(R.id.name));
        tagImgLayout = ((LinearLayout) hasViews.findViewById(R.id.tagImgLayout));
        tagText = ((TextView) hasViews.findViewById(R.id.tagText));
        checkedImage = hasViews.findViewById(R.id.checkedImage);
        divider = hasViews.findViewById(R.id.divider);
    }

}
