/*
 * Builds one hotel list row by inflating the hotel_list_item layout into this view and binding its
 * child views to the fields inherited from HotelListItemView. The constructor registers the view
 * on its own notifier and sets the location helper. onFinishInflate inflates the layout once and
 * fires that notifier, which calls onViewChanged to bind each field. Code that creates rows
 * directly uses build, which calls onFinishInflate itself.
 */
package com.lorlezo.android.hotel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.location.MyLocation_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelListItemView_ 
extends HotelListItemView
implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated and the fields bound only once, even if
     * both build and the framework call it.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier: init_ registers this view on it, and onFinishInflate fires it after
     * inflation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
    new OnViewChangedNotifier();
    
    public HotelListItemView_(Context context) {
        super(context);
        this.init_();
    }
    
    /**
     * Calling onFinishInflate here is what inflates and binds a view created in code; without it
     * every field would stay null.
     */
    public static HotelListItemView build(Context context) {
        HotelListItemView_ instance = new HotelListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }
    
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children under this view, so the
            // lookups in onViewChanged find them.
            RelativeLayout.inflate(getContext(), R.layout.hotel_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs only after the fields are bound, so it sees them set.
        super.onFinishInflate();
    }
    
    private void init_() {
        // Swapping in this instance's notifier makes registerOnViewChangedListener attach to it.
        // Restoring the previous notifier afterwards keeps later registrations from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        location = MyLocation_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
     
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. An id bound to a different widget
        // type fails at the cast with ClassCastException.
        hotelPic = ((ImageView) hasViews.findViewById(R.id.hotelPic));
        hotelName = ((TextView) hasViews.findViewById(R.id.hotelName));
        hotelGrade = ((TextView) hasViews.findViewById(R.id.hotelGrade));
        appraise = ((TextView) hasViews.findViewById(R.id.appraise));
        hotelPrice = ((TextView) hasViews.findViewById(R.id.hotelPrice));
        distanceText = ((TextView) hasViews.findViewById(R.id.distanceText));
        distanceUint = ((TextView) hasViews.findViewById(R.id.distanceUint));
        juli = ((TextView) hasViews.findViewById(R.id.juli));
        full = hasViews.findViewById(R.id.full);
        fu = hasViews.findViewById(R.id.fu);
        qi = hasViews.findViewById(R.id.qi);
        clean = ((ImageView) hasViews.findViewById(R.id.clean));
        level = ((LinearLayout) hasViews.findViewById(R.id.level));
        level1 = ((ImageView) hasViews.findViewById(R.id.level1));
        level2 = ((ImageView) hasViews.findViewById(R.id.level2));
        level3 = ((ImageView) hasViews.findViewById(R.id.level3));
        level4 = ((ImageView) hasViews.findViewById(R.id.level4));
        level5 = ((ImageView) hasViews.findViewById(R.id.level5));
        time = ((TextView) hasViews.findViewById(R.id.time));
        timeTip = ((TextView) hasViews.findViewById(R.id.timeTip));
        invoiceImage = ((ImageView) hasViews.findViewById(R.id.invoiceImage));
        roomImage = ((ImageView) hasViews.findViewById(R.id.roomImage));
        out = hasViews.findViewById(R.id.out);
        wifi = hasViews.findViewById(R.id.wifi);
        tagImage = ((ImageView) hasViews.findViewById(R.id.tagImage));
    }
}
