/*
 * Builds coupon row views. build constructs an instance, and then onFinishInflate inflates the row
 * layout into it and fires a per-instance notifier. That notifier's callback, onViewChanged, finds
 * each child by id and fills the parent's view fields. The constructor's init_ registers the
 * callback before build calls onFinishInflate, which is why the fields are set by the time bind
 * runs.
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

public final class VoucherListItemView_
        extends VoucherListItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls skip inflating a second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VoucherListItemView_(Context context) {
        super(context);
        init_();
    }

    public static VoucherListItemView build(Context context) {
        VoucherListItemView_ instance = new VoucherListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.voucher_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, after the fields have been filled.
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current. This one is swapped in briefly and
        // the previous one is restored afterwards, so other views' registrations are left
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is matched to the child whose id has the same name.
        couponMoneyText = (TextView) hasViews.findViewById(R.id.couponMoneyText);
        couponTitle = (TextView) hasViews.findViewById(R.id.couponTitle);
        couponTime = (TextView) hasViews.findViewById(R.id.couponTime);
        checkedImage = (ImageView) hasViews.findViewById(R.id.checkedImage);
    }

}
