// Stand-in for the QQ connect SDK's callback (com.tencent.tauth), not served.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);
    void onError(UiError e);
    void onCancel();
}
