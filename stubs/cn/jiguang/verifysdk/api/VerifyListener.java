// Stand-in for JVerification's result callback (cn.jiguang.verifysdk), not served.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
