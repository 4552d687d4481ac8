// Stand-in for JVerification's login-page event callback (cn.jiguang.verifysdk), not served: never fires.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
