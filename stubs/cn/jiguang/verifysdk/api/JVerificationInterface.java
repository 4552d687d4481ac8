// Stand-in for JVerification one-tap phone login (cn.jiguang.verifysdk), not served: signs nobody in; like a phone with no carrier it reports 6001 (no token), so the app falls back to its own login page.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        // Calls back before loginAuth returns, on the caller's thread.
        listener.onResult(6001, "fetch loginToken failed", null);
    }
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {}
    public static void dismissLoginAuthActivity() {}
}
