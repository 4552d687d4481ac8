// Stand-in for the UnionPay payment SDK (com.unionpay), not served: the phone has no pay wallet (SE), so the query reports an error,
// and no payment plugin is installed, so a payment never starts (nothing is paid).
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    /**
     * Always -1, so callers take their no-plugin branch.
     */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode, String seType) {
        return PLUGIN_NOT_FOUND;
    }

    public static void getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        callback.onError(null, null, "02", "no SE pay on this device");
    }
}
