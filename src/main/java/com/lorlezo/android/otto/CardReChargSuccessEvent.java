/*
 * Stateless notification object; its constructor captures no values at all.
 */
package com.lorlezo.android.otto;

/**
 * 会员卡充值成功
 */

public class CardReChargSuccessEvent {

    public CardReChargSuccessEvent() {
        super();
    }
}
