/*
 * Subclass of DelayedCouponListItemView that inflates the row layout into itself and fills its
 * @ViewById fields. The constructor registers this view with its own notifier. build then calls
 * onFinishInflate, which inflates the layout and notifies, so onViewChanged looks up the four
 * child views. Rows must come from build, because bind uses those fields and they are null before
 * this sequence runs.
 */
package com.lorlezo.android.submitOrder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DelayedCouponListItemView_
    extends DelayedCouponListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when onFinishInflate is called both by build and by the
     * platform.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DelayedCouponListItemView_(Context context) {
        super(context);
        init_();
    }

    public static DelayedCouponListItemView build(Context context) {
        DelayedCouponListItemView_ instance = new DelayedCouponListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.sample_delayed_coupon_list_item_view, this);
            // Notifying runs onViewChanged on this view, which fills the fields from the layout
            // just inflated.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is made current only long enough to register the listener with it,
        // then the previous one is restored so other views' notifiers are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in the inflated layout; a missing one leaves its field null.
        nameTextView = ((TextView) hasViews.findViewById(R.id.nameTextView));
        timeTextView = ((TextView) hasViews.findViewById(R.id.timeTextView));
        messageTextView = ((TextView) hasViews.findViewById(R.id.messageTextView));
        checkImageView = ((ImageView) hasViews.findViewById(R.id.checkImageView));
    }

}
