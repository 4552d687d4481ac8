// Stand-in for UMeng share's CircleShareContent (com.umeng.socialize.weixin.media), not served.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {}
