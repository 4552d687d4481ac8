// Stand-in for UMeng share's QQShareContent (com.umeng.socialize.media), not served.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {}
