/*
 * Read-only card upgrade reply with an UpdateInfoBean, a ToCardInfoBean, and two flags,
 * canUpdateBuy and canUpdateFen, that stay false when the reply omits them.
 */
package com.lorlezo.android.beans;

import java.io.Serializable;

public class UpdateCardBean implements Serializable {
    private UpdateInfoBean UInfo;
    private ToCardInfoBean toCardInfo;
    private boolean canUpdateBuy;
    private boolean canUpdateFen;

    public UpdateInfoBean getUInfo() {
        return UInfo;
    }

    public ToCardInfoBean getToCardInfo() {
        return toCardInfo;
    }

    public boolean isCanUpdateBuy() {
        return canUpdateBuy;
    }

    public boolean isCanUpdateFen() {
        return canUpdateFen;
    }
}
