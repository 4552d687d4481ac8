/*
 * Member card row with two binding modes. bindSelected fills the texts and marks the card whose
 * number matches a selected id. bind fills the same texts, hides price and check mark, and decides
 * whether the recharge button shows. Only bind stores the card, which openRechargeTerms reads when
 * the button is clicked.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.beans.CardsBean;
import com.lorlezo.android.custom.RechargeTermsPopWindow;
import com.umeng.analytics.MobclickAgent;

public class ChooseCardListItemView
        extends LinearLayout {

    TextView cardPrice;

    TextView cardName;

    TextView cardIdView;
    TextView fen;
    TextView money;
    TextView returnMoney;

    View chargeButton;

    ImageView checkedView;

    Context context;
    float bigTextSize;
    float smallTextSize;
    private CardsBean card;

    public ChooseCardListItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bindSelected(CardsBean card, String selectedId) {
        cardName.setText(card.getCardTypeName());
        cardIdView.setText("" + card.getMC_NO());
        cardPrice.setText(card.getPriceShort());
        fen.setText(card.getFen());
        money.setText(card.getMoney());
        returnMoney.setText(card.getCash());

        // selectedId must not be null. A match calls setInvisible with false, and any other card
        // number with true.
        if (selectedId.equals(card.getMC_NO())) {
            ViewVisibilityUtil.setInvisible(checkedView, false);
        } else {
            ViewVisibilityUtil.setInvisible(checkedView, true);
        }
    }

    public void bind(CardsBean card, boolean hideCharge) {
        this.card = card;
        cardName.setText(card.getCardTypeName());
        cardIdView.setText("" + card.getMC_NO());
        cardPrice.setText(card.getPriceShort());
        fen.setText(card.getFen());
        money.setText(card.getMoney());
        returnMoney.setText(card.getCash());

        // In this mode price and check mark are always hidden, whatever the card holds.
        ViewVisibilityUtil.setGone(cardPrice, true);
        ViewVisibilityUtil.setGone(checkedView, true);

        // The button shows only when hideCharge is false and the money-card flag equals 1. Any
        // other flag value, such as 0 or 2, hides it.
        if (hideCharge) {
            ViewVisibilityUtil.setGone(chargeButton, true);
        } else if (card.getIsMoneyCard() == 1) {
            ViewVisibilityUtil.setGone(chargeButton, false);
        } else {
            ViewVisibilityUtil.setGone(chargeButton, true);
        }
    }

    /**
     * Uses the card stored by the last bind; if only bindSelected was called, that field is null
     * or holds an older card.
     */
    void openRechargeTerms() {
        MobclickAgent.onEvent(context, "EventId_Recharge");
        new RechargeTermsPopWindow(context, card.getMC_NO(), card.getCardId(), card.getCardTypeID(), card.getCardTypeName());
    }
}
