/*
 * No fields; an instance signals only through its type.
 */
package com.lorlezo.android.otto;

/**
 * 会员卡升级成功
 */

public class CardUpdateSuccessEvent {

    public CardUpdateSuccessEvent() {
        super();
    }
}
