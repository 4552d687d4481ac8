package com.lorlezo.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信登录分享回调需要的
 */

public class WXEntryActivity extends WXCallbackActivity {
}
