// Stand-in for TalkingData ad tracking (com.tendcloud.appcpa), not served: records nothing, lets the code run.
package com.tendcloud.appcpa;

import android.content.Context;

public class TalkingDataAppCpa {
    public static void init(Context context, String appId, String channel) {}
}
