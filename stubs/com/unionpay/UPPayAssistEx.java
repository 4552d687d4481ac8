// Stand-in for the UnionPay payment SDK (com.unionpay), not served: the phone has no pay wallet (SE), so the query reports an error.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static void getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        callback.onError(null, null, "02", "no SE pay on this device");
    }
}
