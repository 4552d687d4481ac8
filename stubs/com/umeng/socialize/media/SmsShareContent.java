// Stand-in for UMeng share's SmsShareContent (com.umeng.socialize.media), not served.
package com.umeng.socialize.media;

public class SmsShareContent extends BaseShareContent {}
