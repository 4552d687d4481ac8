/*
 * Builds a CardDetailListItem whose child views come from the card_detail_list_item layout. The
 * constructor registers this object as a listener on its own view-changed notifier. build then
 * calls onFinishInflate, which inflates the layout once and fires that notifier. onViewChanged
 * then fills the superclass's view fields and routes clicks on rights, updateIntegral and
 * updateMoney to the superclass methods of the same names.
 */
package com.lorlezo.android.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardDetailListItem_
    extends CardDetailListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation happen at most once, so any later call to onFinishInflate only runs the
     * superclass step.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CardDetailListItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Factory for instances created in code. Without the explicit onFinishInflate call nothing is
     * inflated and every view field stays null.
     */
    public static CardDetailListItem build(Context context) {
        CardDetailListItem_ instance = new CardDetailListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.card_detail_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only long enough to register the listener, then
        // restores the previous one so the registration stays with this object.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = ((ImageView) hasViews.findViewById(R.id.image));
        cardName = ((TextView) hasViews.findViewById(R.id.cardName));
        type = ((TextView) hasViews.findViewById(R.id.type));
        price = ((TextView) hasViews.findViewById(R.id.price));
        updateIntegral = ((TextView) hasViews.findViewById(R.id.updateIntegral));
        updateMoney = ((TextView) hasViews.findViewById(R.id.updateMoney));
        {
            // rights has no field of its own, so it is looked up here only to attach a click
            // handler; a layout without that id gets no handler.
            View view = hasViews.findViewById(R.id.rights);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CardDetailListItem_.this.rights();
                    }

                });
            }
        }
        if (updateIntegral!= null) {
            updateIntegral.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CardDetailListItem_.this.updateIntegral();
                }

            });
        }
        if (updateMoney!= null) {
            updateMoney.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CardDetailListItem_.this.updateMoney();
                }

            });
        }
    }

}
