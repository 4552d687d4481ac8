/*
 * Builds a CardListItemView from the card_list_item layout. The constructor registers this object
 * on its own view-changed notifier. build then calls onFinishInflate, which inflates the layout
 * once and fires the notifier. onViewChanged then looks up each view field and routes chargeButton
 * clicks to the superclass method. Until that has run, every view field is null and bind would
 * throw a NullPointerException.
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

public final class CardListItemView_
    extends CardListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation happen at most once, so repeated onFinishInflate calls only run the
     * superclass step.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CardListItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * The adapter creates rows through this factory; the constructor alone would leave the row
     * uninflated.
     */
    public static CardListItemView build(Context context) {
        CardListItemView_ instance = new CardListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.card_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is restored after registering, so only this instance's notifier
        // holds the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cardName = ((TextView) hasViews.findViewById(R.id.cardName));
        cardId = ((TextView) hasViews.findViewById(R.id.cardId));
        cardPrice = ((TextView) hasViews.findViewById(R.id.cardPrice));
        fen = ((TextView) hasViews.findViewById(R.id.fen));
        money = ((TextView) hasViews.findViewById(R.id.money));
        returnMoney = ((TextView) hasViews.findViewById(R.id.returnMoney));
        checkedImage = ((ImageView) hasViews.findViewById(R.id.checkedImage));
        chargeButton = hasViews.findViewById(R.id.chargeButton);
        // A layout without chargeButton gets no click handler rather than failing.
        if (chargeButton!= null) {
            chargeButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CardListItemView_.this.chargeButton();
                }

            });
        }
    }

}
