// Stand-in for UMeng share's platform names (com.umeng.socialize.bean), not served.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, SMS, TENCENT }
