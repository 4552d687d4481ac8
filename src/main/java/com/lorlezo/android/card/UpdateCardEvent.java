/*
 * Event holding one CardListBean, set in the constructor and read through getCardBean.
 */
package com.lorlezo.android.card;

public class UpdateCardEvent {
    private CardListBean cardBean;

    public UpdateCardEvent(CardListBean cardBean) {
        this.cardBean = cardBean;
    }

    public CardListBean getCardBean() {
        return cardBean;
    }
}
