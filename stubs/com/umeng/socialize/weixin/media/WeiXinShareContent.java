// Stand-in for UMeng share's WeiXinShareContent (com.umeng.socialize.weixin.media), not served.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {}
