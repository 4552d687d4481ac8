// Stand-in for UMeng share's SMS handler (com.umeng.socialize.sso), not served.
package com.umeng.socialize.sso;

public class SmsHandler extends UMSsoHandler {}
