// Stand-in for iFlytek's dictation (com.iflytek.cloud), not served: never initialises, hears nothing, so no result ever comes.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) { return new SpeechRecognizer(); }
    public boolean setParameter(String key, String value) { return true; }
    public int startListening(RecognizerListener listener) { return 0; }
    public void stopListening() {}
    public void cancel() {}
    public boolean destroy() { return true; }
}
