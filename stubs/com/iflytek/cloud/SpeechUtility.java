// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), not served: no speech service, nothing is heard or spoken.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) { return new SpeechUtility(); }
}
