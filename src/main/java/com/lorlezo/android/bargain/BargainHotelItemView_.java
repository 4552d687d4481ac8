/*
 * Builds a BargainHotelItemView together with its layout. build inflates the layout into the view,
 * then onViewChanged finds each child by id and assigns the @ViewById fields. init_ registers this
 * object with its own notifier and then restores the previous global notifier, so only this view's
 * inflation triggers its lookups. Instances should come from build, because the fields stay null
 * until onFinishInflate has run.
 */
package com.lorlezo.android.bargain;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BargainHotelItemView_
        extends BargainHotelItemView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BargainHotelItemView_(Context context) {
        super(context);
        init_();
    }

    public static BargainHotelItemView build(Context context) {
        BargainHotelItemView_ instance = new BargainHotelItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The alreadyInflated_ flag stops the layout from being inflated a second time if
        // onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_bargain_hotel_detail_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        itemView = (RelativeLayout) hasViews.findViewById(R.id.itemView);
        hotelPic = (RoundedImageView) hasViews.findViewById(R.id.hotelPic);
        hotelName = (TextView) hasViews.findViewById(R.id.hotelName);
        rackText = (TextView) hasViews.findViewById(R.id.rackText);
        price = (TextView) hasViews.findViewById(R.id.price);
    }
}
