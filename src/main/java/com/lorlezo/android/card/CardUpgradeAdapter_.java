/*
 * Subclass of CardUpgradeAdapter built through getInstance_, which stores the given Context;
 * rebind replaces that Context and runs init_ again.
 */
package com.lorlezo.android.card;

import android.content.Context;

public final class CardUpgradeAdapter_
    extends CardUpgradeAdapter
{

    private Context context_;

    private CardUpgradeAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CardUpgradeAdapter_ getInstance_(Context context) {
        return new CardUpgradeAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
