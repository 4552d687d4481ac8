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

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CardListItemView_(Context context) {
        super(context);
        init_();
    }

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
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cardName = ((TextView) hasViews.internalFindViewById(R.id.cardName));
        cardId = ((TextView) hasViews.internalFindViewById(R.id.cardId));
        cardPrice = ((TextView) hasViews.internalFindViewById(R.id.cardPrice));
        fen = ((TextView) hasViews.internalFindViewById(R.id.fen));
        money = ((TextView) hasViews.internalFindViewById(R.id.money));
        returnMoney = ((TextView) hasViews.internalFindViewById(R.id.returnMoney));
        checkedImage = ((ImageView) hasViews.internalFindViewById(R.id.checkedImage));
        chargeButton = hasViews.internalFindViewById(R.id.chargeButton);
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
