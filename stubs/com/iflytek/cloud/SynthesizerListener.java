// Stand-in for iFlytek's synthesis callback (com.iflytek.cloud), not served.
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {
    void onCompleted(SpeechError error);
    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
