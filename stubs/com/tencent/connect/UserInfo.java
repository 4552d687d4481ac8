// Stand-in for the QQ connect SDK's user-info call (com.tencent.connect), not served: asks nobody, reports cancel.
package com.tencent.connect;

import android.content.Context;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {}
    public void getUserInfo(IUiListener listener) { listener.onCancel(); }
}
