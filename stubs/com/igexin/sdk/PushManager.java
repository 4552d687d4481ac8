// Stand-in for the Getui push SDK (com.igexin.sdk), not served: connects nowhere, sends no feedback.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() { return INSTANCE; }
    public void initialize(Context context) {}
    public void stopService(Context context) {}
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) { return false; }
}
