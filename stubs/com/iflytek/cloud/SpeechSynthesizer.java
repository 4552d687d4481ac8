// Stand-in for iFlytek's speech synthesis (com.iflytek.cloud), not served: never initialises, speaks nothing.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer {
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) { return new SpeechSynthesizer(); }
    public boolean setParameter(String key, String value) { return true; }
    public void stopSpeaking() {}
    public boolean destroy() { return true; }
}
