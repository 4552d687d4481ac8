// Stand-in for TalkingData analytics (com.tendcloud.tenddata), not served: records nothing, lets the code run.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static void onPageStart(Context context, String page) {}
    public static void onPageEnd(Context context, String page) {}
}
